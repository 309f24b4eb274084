package form

import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView

/**
 * Shows or hides a password field's text when its toggle icon is tapped. The icon is tinted, and
 * dimmed while the password is hidden.
 */
object PasswordVisibilityToggle {
    private const val HIDDEN_ALPHA = 0.4f

    fun attach(editText: EditText, toggle: ImageView, tintColor: Int) {
        toggle.setColorFilter(tintColor)
        show(editText, toggle, false)
        toggle.setOnClickListener {
            show(editText, toggle, editText.transformationMethod is PasswordTransformationMethod)
        }
    }

    private fun show(editText: EditText, toggle: ImageView, visible: Boolean) {
        editText.transformationMethod = if (visible) null else PasswordTransformationMethod.getInstance()
        // Changing the transformation moves the cursor to the start; keep it at the end.
        editText.setSelection(editText.text.length)
        toggle.alpha = if (visible) 1f else HIDDEN_ALPHA
    }
}
