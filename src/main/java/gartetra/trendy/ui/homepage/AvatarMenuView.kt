/*
 * Shows the user in one of two modes: a circle-cropped avatar image loaded by Glide from a URL, or
 * a text label with initials. The layout is inflated into the frame itself, and the constructor
 * looks up its three children by id. Each show method makes one child visible and hides the other
 * two, so the last call decides what is shown.
 */
package gartetra.trendy.ui.homepage

import app.glide.GlideOptions
import app.res.ViewIds
import app.res.LayoutIds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

class AvatarMenuView : FrameLayout {

    /**
     * The three children are looked up once in the constructor. Neither show method makes iconView
     * visible; both hide it.
     */
    private val avatarView: ImageView
    private val initialsView: TextView
    private val iconView: ImageView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    /**
     * The shorter constructors delegate here. Inflation must come before the findViewById calls,
     * or the lookups would find no children.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        View.inflate(context, LayoutIds.view_avatar_menu, this)

        avatarView = findViewById(ViewIds.avatar)
        initialsView = findViewById(ViewIds.initials)
        iconView = findViewById(ViewIds.icon)
    }


    fun showAvatar(avatarUrl: String) {
        avatarView.visibility = VISIBLE
        initialsView.visibility = GONE
        iconView.visibility = GONE
        // Glide.with(View) binds the request to the lifecycle of the view's host. A new call for
        // the same target replaces the pending load.
        Glide.with(this)
                .load(avatarUrl)
                .circleCrop()
                .apply(GlideOptions.defaults())
                .into(avatarView)
    }

    fun showInitials(initials: String) {
        initialsView.visibility = VISIBLE
        avatarView.visibility = GONE
        iconView.visibility = GONE
        initialsView.text = initials
    }


}
