/*
 * Uploads a photo and exposes two LiveData values: upload progress as a percentage and the
 * resulting bounds or error. The file is prepared and sent on the IO dispatcher, and both results
 * are posted back from there.
 */
package app.talritra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.integration.PhotoFileSource
import app.likes.ApiRepository
import app.logging.Logger
import app.result.ActionResult
import app.result.ActionResult.Failure
import app.result.ActionResult.Success
import gartetra.trendy.network.model.VeldeNixBound as Bound
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

internal class PhotoUploadViewModel(
    private val veldeNixRepository: ApiRepository,
    private val imageManager: PhotoFileSource
) {

    private val _uploadResult = MutableLiveData<ActionResult<List<Bound>>>()
    val uploadResult: LiveData<ActionResult<List<Bound>>>
        get() = _uploadResult

    private val _uploadProgress = MutableLiveData<Int>()
    val uploadProgress: LiveData<Int>
        get() = _uploadProgress

    /**
     * Uploads the photo at [path] and posts the bounds found in it to [uploadResult].
     */
    suspend fun uploadPhoto(path: String) {
        // Runs on the caller's thread before switching, so it must be the main thread; it resets
        // the progress for each new upload.
        _uploadProgress.setValue(0)
        withContext(Dispatchers.IO) {
            return@withContext try {
                // A null file ends the upload with an IOException Failure, and the repository is
                // not called.
                val photo = imageManager
                    .getPhotoFile(path, 1000)
                    ?: return@withContext _uploadResult.postValue(Failure(IOException("Cant resize given image.")))

                // Progress updates go straight into _uploadProgress through the listener while the
                // request body is written.
                _uploadResult.postValue(Success(veldeNixRepository.uploadImage(photo, UploadProgressListener(_uploadProgress))))
            } catch (e: Exception) {
                // Any exception, including repository failures, is logged and turned into a
                // Failure.
                Logger.error(e, "Failed to upload a photo.")
                _uploadResult.postValue(Failure(e))
            }
        }
    }
}
