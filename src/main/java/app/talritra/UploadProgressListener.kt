/*
 * Turns byte counts into a whole percentage and posts it to LiveData.
 */
package app.talritra

import androidx.lifecycle.MutableLiveData
import app.integration.ProgressRequestBody
import app.logging.Logger

class UploadProgressListener(private val progress: MutableLiveData<Int>) : ProgressRequestBody.ProgressListener {

    override fun onProgress(bytesWritten: Long, contentLength: Long) {
        // Multiplying before dividing keeps precision: 512 of 2048 gives 25. A contentLength of 0
        // throws ArithmeticException.
        val percent = (100 * bytesWritten / contentLength).toInt()
        Logger.debug("New progress: $percent")
        progress.postValue(percent)
    }
}
