package app.integration

import android.Manifest
import android.os.Build

/**
 * The runtime permissions the photo features ask for.
 */
object Permissions {
    @JvmStatic
    fun cameraPermission(): String = Manifest.permission.CAMERA

    /** Reading the user's photos: its own permission from Android 13 on. */
    @JvmStatic
    fun storagePermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
}
