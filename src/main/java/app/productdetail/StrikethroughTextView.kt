/*
 * A text view that applies a background, centred text, padding, text appearance and colour at
 * construction and strikes through its whole text whenever it is not activated. setText and
 * setActivated both pass the text through one span helper, so the strike appears or disappears as
 * the activated state changes.
 */
package app.productdetail

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.res.ColorRes
import app.res.DimenResources
import app.res.DrawableRes
import design.IdRes

class StrikethroughTextView
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
        AppCompatTextView(context, attrs, defStyleAttr) {

        // One span instance is reused so that a strike added earlier can be found and removed by
        // identity.
        private val strikethroughSpan = StrikethroughSpan()

        init {
        setBackgroundResource(DrawableRes.textBackground)
        gravity = Gravity.CENTER_HORIZONTAL

        val paddingSize = resources.getDimensionPixelSize(DimenResources.textPadding)
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize)

        TextViewCompat.setTextAppearance(this, IdRes.textStyle
        )

        // The colour is set after the text appearance so it overrides any colour that style
        // brings.
        setTextColor(ContextCompat.getColor(context, ColorRes.textColor))
        }

        // Non-blank text is struck through while the view is not activated
        private fun applyStrikethrough(text: CharSequence?): CharSequence? {
        if (!isActivated && text != null && !text.isBlank()) {
                val spannable = SpannableString(text)
                spannable.setSpan(
                        strikethroughSpan,
                        0,
                        spannable.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return spannable
        }
        // Reached when the view is activated or the text is null or blank, and strips a strike
        // left over from an earlier inactive state.
        if (text is Spanned && text.getSpanStart(strikethroughSpan) >= 0) {
                val spannable = SpannableString(text)
                spannable.removeSpan(strikethroughSpan)
                return spannable
        }
        return text
        }

        override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        // Setting the current text again adds or removes the span to match the new state.
        setText(applyStrikethrough(text))
        }

        override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(applyStrikethrough(text), type)
        }
        }
