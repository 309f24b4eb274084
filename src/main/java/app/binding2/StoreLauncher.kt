package app.binding2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an app's page in the store app, or in the browser when no store app is installed.
 */
object StoreLauncher {
    fun openStore(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            utils.UrlOpener.open(context, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        }
    }
}
