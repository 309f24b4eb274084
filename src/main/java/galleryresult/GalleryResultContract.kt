package galleryresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts FullscreenGalleryActivity and reads back the page the user left it on: the gallery sets
 * RESULT_OK with the extra "position" once the page changes. Any other result gives null.
 */
class GalleryResultContract : ActivityResultContract<Intent, Int?>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Int? {
        if (resultCode != Activity.RESULT_OK || intent == null || !intent.hasExtra("position")) return null
        return intent.getIntExtra("position", 0)
    }
}
