/*
 * Reports an application launch, with an optional deeplink, through AppLaunchRepository once the
 * network is connected. enqueue stores the deeplink in the input data and schedules unique work
 * named "ApplicationLaunchV2". doWork reads the deeplink back and calls reportLaunch on the IO
 * dispatcher. Errors are logged and retried a bounded number of times.
 */
package gartetra.trendy.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.likes.AppLaunchRepository

import timber.log.Timber

internal class ApplicationLaunchWorker(appContext: Context, params: WorkerParameters,
                                     private val applicationRepository: AppLaunchRepository)
    : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // The key must match the one written in enqueue; the value is null when enqueue was given
        // null.
        val deeplink = inputData.getString("deeplink")
        try {
            withContext(Dispatchers.IO) {
                applicationRepository.reportLaunch(deeplink)
            }
        } catch (e: Exception) {
            Timber.e(e)
            // runAttemptCount starts at 0, so runs 0 to 2 retry and the run with count 3 fails,
            // giving at most four runs.
            return if (runAttemptCount < 3) Result.retry()
            else Result.failure()
        }
        return Result.success()
    }

    companion object {

        fun enqueue(context: Context, deeplink: String?) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val inputData = Data.Builder()
                .putString("deeplink", deeplink)
                .build()

            val work = OneTimeWorkRequest.Builder(ApplicationLaunchWorker::class.java)
                .setConstraints(constraints)
                .setInputData(inputData).build()

            WorkManager
                .getInstance(context)
                .enqueueUniqueWork("ApplicationLaunchV2", ExistingWorkPolicy.REPLACE, work)
        }

        fun cancel(context: Context) {
            WorkManager
                .getInstance(context)
                .cancelUniqueWork("ApplicationLaunchV2")
        }

    }

}
