/*
 * Finds the newest images whose stored path contains the screenshots directory and publishes their
 * content URIs through a LiveData, either as a Success list or as a Failure with an IOException.
 * loadScreenshots runs the MediaStore query synchronously and sets the value directly, so it has
 * to be called on the main thread. The query has three forms: Q and above filter on RELATIVE_PATH,
 * older versions filter on DATA, and only O and above pass the selection, order and limit as a
 * query-args bundle.
 */
package app.veldenix

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.database.getLongOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.result.ActionResult
import java.io.IOException

class ScreenshotsLoader(private val appContext: Context) {

    private val screenshotsLiveData = MutableLiveData<ActionResult<*>>()

    fun loadScreenshots() {
        // SecurityException is the only exception caught here. It becomes a Failure so that
        // observers get a result instead of a crash.
        val listOfScreenshotsUris = try {
            queryScreenshotUris()
        } catch (e: SecurityException) {
            screenshotsLiveData.value = ActionResult.Failure(IOException("Missing permissions."))
            return
        }

        // Null means that no cursor came back or the _ID column was absent. An empty list is still
        // reported as Success.
        if (listOfScreenshotsUris == null) {
            screenshotsLiveData.value = ActionResult.Failure(IOException("Missing screenshots directory."))
            return
        }

        screenshotsLiveData.value = ActionResult.Success(listOfScreenshotsUris)
    }

    fun getScreenshots(): LiveData<ActionResult<*>> = screenshotsLiveData

    /**
     * Returns at most five URI strings, newest DATE_ADDED first. Null means the query could not be
     * read at all.
     */
    private fun queryScreenshotUris(): List<String>? {
        val contentResolver = appContext.contentResolver
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val cursor: Cursor?

        val pathColumn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH holds a path relative to the volume and DATA holds the absolute file
            // path. The leading % in the LIKE pattern lets the same directory-plus-slash test
            // match either form.
            MediaStore.Images.Media.RELATIVE_PATH
        } else {
            MediaStore.Images.Media.DATA
        }

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                // The limit of five is passed as an Int under QUERY_ARG_LIMIT.
                val queryArgs = bundleOf(
                    ContentResolver.QUERY_ARG_SQL_SELECTION to "$pathColumn LIKE '%${Environment.DIRECTORY_SCREENSHOTS}/%'",
                    ContentResolver.QUERY_ARG_SQL_SORT_ORDER to "${MediaStore.Images.Media.DATE_ADDED} DESC",
                    ContentResolver.QUERY_ARG_LIMIT to 5,
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On R and above, the same limit of five is also put as a string under a raw
                    // key, next to QUERY_ARG_LIMIT.
                    queryArgs.putString("android:query-arg-sql-limit", "5")
                }
                cursor = contentResolver.query(collection, arrayOf(MediaStore.Images.Media._ID), queryArgs, null)
            }

            else -> {
                // Without query arguments the limit is appended to the sort order clause
                cursor = contentResolver.query(
                    collection,
                    arrayOf(MediaStore.Images.Media._ID),
                    "$pathColumn LIKE '%${Environment.DIRECTORY_SCREENSHOTS}/%'",
                    null,
                    "${MediaStore.Images.Media.DATE_ADDED} DESC LIMIT 5"
                )
            }
        }

        // A null cursor is reported to the caller the same way as a missing screenshots directory.
        cursor ?: return null

        val idColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
        // The cursor is closed before returning so it is not left open when the _ID column is
        // missing.
        if (idColumnIndex == -1) {
            cursor.close()
            return null
        }

        val screenUris = ArrayList<String>()
        while (cursor.moveToNext()) {
            // Rows with a null ID are skipped, so the list can be shorter than the row count.
            val id = cursor.getLongOrNull(idColumnIndex)
            if (id != null) {
                // An ID of 42 gives the external images collection URI followed by "/42".
                val uri = Uri.withAppendedPath(collection, "$id")
                screenUris += uri.toString()
            }
        }
        cursor.close()

        return screenUris
    }

    companion object
}
