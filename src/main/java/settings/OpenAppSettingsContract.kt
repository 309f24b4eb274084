package settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the system settings page of the app whose package name is given. That page returns no
 * result, so the caller checks again what it needs when the user comes back.
 */
class OpenAppSettingsContract : ActivityResultContract<String, Unit>() {

    override fun createIntent(context: Context, input: String): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", input, null))

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
