/*
 * Shows a horizontal like/dislike toggle from an inflated layout, which can be overridden by an
 * attribute. A click reports an ItemAction to listener and then changes likeState. The likeState
 * setter redraws icons, tint and indicators through a 300 ms animated transition. Both buttons are
 * disabled while that transition runs. The state survives instance-state saving through
 * SavedState, stored as an ordinal.
 */
package gartetra.trendy.ui.products

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.callbacks.UnaryFunction
import app.result.ItemAction
import app.res.LayoutIds
import app.res.StyleableIds
import app.res.ViewIds
import design.ColorIds
import design.DrawableResources

class LikeToolbarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val likeButton: ImageButton
    private val dislikeButton: ImageButton
    private val likeIndicator: View
    private val dislikeIndicator: View
    /**
     * The other three views must exist in the inflated layout, since they are non-null; only the
     * empty indicator may be missing.
     */
    private val emptyIndicator: View?

    private val likedTint: Int

    /**
     * Called before likeState changes, with the action that the click performs.
     */
    var listener: ((ItemAction) -> Unit)? = null

    var likeState: LikeState = LikeState.EMPTY
    set(value) {
        // Assigning the current value does nothing, so it neither redraws nor animates.
        if (field != value) {
            field = value
            updateViews()
        }
    }

    init {
        orientation = HORIZONTAL

        val styledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.LikeToolbarView, 0, 0)
        val customLayout = styledAttributes.getResourceId(StyleableIds.LikeToolbarView_layout, LayoutIds.view_like_toolbar)
        // Inflating with this as parent attaches the layout's children directly to the bar.
        View.inflate(context, customLayout, this)
        styledAttributes.recycle()

        likeButton = findViewById(ViewIds.like_button)
        dislikeButton = findViewById(ViewIds.dislike_button)
        likeIndicator = findViewById(ViewIds.like_indicator)
        dislikeIndicator = findViewById(ViewIds.dislike_indicator)
        emptyIndicator = findViewById(ViewIds.empty_indicator)

        likeButton.setOnClickListener(::onLikeClicked)
        dislikeButton.setOnClickListener(::onDislikeClicked)

        likedTint = ContextCompat.getColor(context, ColorIds.liked_tint)

        // The setter does not run for the initial EMPTY value, so the first draw happens here.
        updateViews()
    }

    private fun onLikeClicked(v: View) {
        val liked = likeState == LikeState.LIKED
        // The action follows the state before the click. A click on like from LIKED sends UNLIKE
        // and goes to EMPTY; from EMPTY or DISLIKED it sends LIKE and goes to LIKED.
        listener?.invoke(if (liked) ItemAction.UNLIKE else ItemAction.LIKE)
        likeState = if (liked) LikeState.EMPTY else LikeState.LIKED
    }

    private fun onDislikeClicked(v: View) {
        val disliked = likeState == LikeState.DISLIKED
        listener?.invoke(if (disliked) ItemAction.UNDISLIKE else ItemAction.DISLIKE)
        // This mirrors like: a click from DISLIKED sends UNDISLIKE and goes to EMPTY; otherwise it
        // sends DISLIKE and goes to DISLIKED.
        likeState = if (disliked) LikeState.EMPTY else LikeState.DISLIKED
    }

    private fun updateViews() {
        val likeImage: Int = if (likeState == LikeState.LIKED) DrawableResources.ic_liked else DrawableResources.ic_like
        val dislikeImage: Int = if (likeState == LikeState.DISLIKED) DrawableResources.ic_disliked else DrawableResources.ic_dislike
        likeButton.setImageResource(likeImage)
        dislikeButton.setImageResource(dislikeImage)
        if (likeState == LikeState.LIKED) {
            likeButton.setColorFilter(likedTint)
        } else {
            likeButton.clearColorFilter()
        }
        val transition: TransitionSet = AutoTransition()
        transition.duration = 300
        // The listener disables both buttons while the animation runs, so a second click cannot
        // start mid-transition.
        transition.addListener(object: TransitionListenerAdapter() {

            override fun onTransitionEnd(transition: Transition) {
                super.onTransitionEnd(transition)
                likeButton.isEnabled = true
                dislikeButton.isEnabled = true
            }

            override fun onTransitionStart(transition: Transition) {
                super.onTransitionStart(transition)
                likeButton.isEnabled = false
                dislikeButton.isEnabled = false
            }
        })
        // Must come before the visibility changes below so they are animated.
        TransitionManager.beginDelayedTransition(this, transition)
        // LIKED shows only the like indicator, DISLIKED shows only the dislike indicator, and
        // EMPTY shows all three.
        likeIndicator.visibility = if (likeState == LikeState.DISLIKED) View.GONE else View.VISIBLE
        dislikeIndicator.visibility = if (likeState == LikeState.LIKED) View.GONE else View.VISIBLE
        emptyIndicator?.visibility = if (likeState != LikeState.EMPTY) View.GONE else View.VISIBLE
    }

    class SavedState : BaseSavedState {

        var likeState = LikeState.EMPTY

        constructor(source: Parcel) : super(source) {
            // The value is read back by ordinal, so reordering LikeState entries changes the
            // meaning of saved values.
            likeState = LikeState.values()[source.readInt()]
        }

        constructor(parcelable: Parcelable?) : super(parcelable)

        override fun writeToParcel(out: Parcel, i: Int) {
            super.writeToParcel(out, i)
            out.writeInt(likeState.ordinal)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(source: Parcel) = SavedState(source)

                override fun newArray(size: Int) = arrayOfNulls<SavedState?>(size)
            }
        }
    }

    enum class LikeState {
        LIKED, DISLIKED, EMPTY
    }

    /**
     * Consumes every touch that reaches the bar itself, so touches do not fall through to views
     * behind it; the buttons still get their own clicks.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = true

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Setting the property goes through the setter, so the restored state is redrawn.
            likeState = state.likeState
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).also {
            it.likeState = likeState
        }
    }
}
