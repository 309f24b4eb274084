package app.binding2

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A plain error dialog: a title, a message and an OK button that closes it.
 */
object ErrorHelper {
    fun showErrorDialog(context: Context, titleId: Int, messageId: Int) {
        MaterialAlertDialogBuilder(context)
            .setTitle(titleId)
            .setMessage(messageId)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
