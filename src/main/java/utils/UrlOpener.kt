package utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import gartetra.trendy.ui.browser.BrowserActivity

/**
 * Opens a link in the user's browser (or whatever app handles it); with none installed the click
 * does nothing. [openInBrowser] opens it in the app's own browser instead.
 */
object UrlOpener {
    fun open(context: Context, uri: Uri) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // Nothing can show the link.
        }
    }

    fun openInBrowser(context: Context, uri: Uri) =
        context.startActivity(BrowserActivity.createIntent(context, uri.toString()))
}
