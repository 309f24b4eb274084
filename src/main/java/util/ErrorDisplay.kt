package util

import android.content.Context
import android.widget.Toast
import app.res.MessageType

/**
 * Tells the user that something went wrong, with the app's generic error text.
 */
object ErrorDisplay {
    fun showError(context: Context) {
        Toast.makeText(context, MessageType.defaultErrorText, Toast.LENGTH_SHORT).show()
    }
}
