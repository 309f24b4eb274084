/*
 * Sends the device's Firebase Messaging token to the backend when a user session exists and
 * notifications are enabled in the app. enqueue checks Play Services first, then schedules unique
 * network-constrained work named "NotificationsRegister", replacing any pending request. doWork
 * runs on the IO dispatcher. Missing access token, disabled notifications, or a token that cannot
 * be fetched end the work as failure without retry. Only the repository call is retried.
 */
package gartetra.trendy.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

import app.likes.NotificationsRepository

import app.session.AuthPreferences

import timber.log.Timber

import app.binding2.AppPreferences
import app.binding2.PlayServicesChecker

/**
 * Registers the device's Firebase Messaging token through [NotificationsRepository].
 */
internal class NotificationsRegisterWorker(appContext: Context, params: WorkerParameters,
                                    private val repository: NotificationsRepository,

                                    private val appPreferences: AppPreferences,

                                    private val client: AuthPreferences)
    : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Check for the authorization token
        if (client.accessToken == null) {
            Timber.e("We don't have user's token. Skipping token refresh.")
            // Result.failure ends this request for good; registration happens again only after
            // another enqueue.
            return@withContext Result.failure()
        }

        // Ensure notifications are enabled in the app
        if (!appPreferences.isNotificationsEnabled()) {
            Timber.e("Notifications are disabled. Skipping notifications registration.")
            return@withContext Result.failure()
        }

        // Any exception from the token fetch becomes null, so it takes the same path as an empty
        // token below.
        val token = try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            null
        }
        if (token.isNullOrEmpty()) {
            Timber.e("Empty GCM token. Skipping notifications registration.")
            return@withContext Result.failure()
        }
        Timber.e("Refreshing token.")

        try {
            repository.registerNotifications(token)
        } catch (e: Exception) {
            Timber.e(e)
            // Counts 0 to 4 retry and count 5 fails, so registration runs at most six times.
            return@withContext if (runAttemptCount < 5) Result.retry()
            else Result.failure()
        }

        return@withContext Result.success()
    }

    companion object {

        fun enqueue(context: Context) {
            // Returns before scheduling, so earlier pending work under this name is left as it is.
            if (!PlayServicesChecker.INSTANCE.isPlayServicesAvailable(context)) {
                Timber.e("Missing or old Play Services. Skipping token refresh.")
                return
            }
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val work = OneTimeWorkRequest.Builder(NotificationsRegisterWorker::class.java)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork("NotificationsRegister", ExistingWorkPolicy.REPLACE, work)
        }

        /**
         * Cancels pending or running registration under the same unique name that enqueue uses.
         */
        fun cancel(context: Context) {
            WorkManager
                .getInstance(context)
                .cancelUniqueWork("NotificationsRegister")
        }

    }

}
