/*
 * Recovers from token-related authentication challenges for OkHttp by returning a retried request
 * with a fresh bearer token, or null to give up. A response is handled only when its
 * WWW-Authenticate header names an expired, invalid or malformed token. A token another call
 * already stored is reused first; otherwise a refresh token is exchanged, or an anonymous client
 * token is fetched when none exists. Results are written to the shared AuthPreferences, and a
 * rejected refresh token clears the session and opens the login screen.
 */
package api

import app.likes.AuthRepository
import dagger.Lazy
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import gartetra.trendy.network.model.OAuthCredentials
import gartetra.trendy.ui.login.LoginActivity
import app.logging.Logger
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException
import app.session.AuthPreferences

class TokenAuthenticator(
    private val context: Context,
    private val sessionStore: AuthPreferences,
    private val accountsRepository: Lazy<AuthRepository>
) : Authenticator {

    /**
     * Clears the session, then posts the login launch to the main looper, since authenticate runs
     * on an OkHttp thread.
     */
    private fun forceLogout() {
        sessionStore.logout()
        Handler(Looper.getMainLooper()).post { startLoginActivity() }
    }

    private fun startLoginActivity() {
        val intent = LoginActivity.createIntent(context, false).also {
            it.putExtra("token-refresh-failed", true)
            // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK drops the
            // existing back stack.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Counts this response plus each earlier one in its chain, so the first challenge gives 1.
     */
    private fun Response.priorResponseCount(): Int =
        generateSequence(this) { it.priorResponse }.count()

    private fun saveSynchronizationToken(credentials: OAuthCredentials) {
        // A client token marks the session anonymous.
        sessionStore.isAnonymous = true
        sessionStore.synchronizationToken = credentials.synchronizationToken
    }

    private fun saveCredentials(credentials: OAuthCredentials) {
        sessionStore.isAnonymous = false

        // A user id of "-1" is treated as absent and leaves the stored id unchanged.
        credentials.userId?.toInt()?.takeIf { it != -1 }?.let {
            sessionStore.userId = it
        }

        credentials.initials?.takeIf { it.isNotEmpty() }?.let {
            sessionStore.initials = it
        }

        credentials.refreshToken?.takeIf { it.isNotBlank() }?.let {
            sessionStore.refreshToken = credentials.refreshToken
        }
    }

    /**
     * Synchronized so concurrent challenges refresh one at a time; later callers find the new
     * token already stored.
     */
    @Synchronized override fun authenticate(route: Route?, response: Response): Request? {
        val authenticateHeader = response.header("WWW-Authenticate") ?: return null
        if (authenticateHeader.contains("expired_token") ||
            authenticateHeader.contains("invalid_token") ||
            authenticateHeader.contains("invalid_request")
        ) {
            // With a limit of 3, the third chained challenge (count 3) gives up.
            if (response.priorResponseCount() >= MAX_TOKEN_REFRESH_RETRIES) return null

            val tokenInRequest = response.request.header("Authorization")
            val newAccessToken = sessionStore.accessToken

            // A stored token that differs from the one sent means another call already refreshed,
            // so it is retried without a network call.
            if (newAccessToken != null && tokenInRequest != null && !tokenInRequest.contains(newAccessToken)) {
                val authorization = "Bearer $newAccessToken"
                return response.request.newBuilder().header(
                    "Authorization",
                    authorization
                ).build()
            }

            // Need to acquire a new access token
            var credentials: OAuthCredentials? = null
            if (sessionStore.refreshToken != null) {
                // Try to use refresh token to get new access token
                try {
                    // An unsuccessful reply becomes an HttpException so its status code can be
                    // checked below.
                    credentials = accountsRepository.get().refreshToken().let { if (it.isSuccessful) requireNotNull(it.body()) else throw HttpException(it) }
                    saveCredentials(credentials)
                } catch (e: Throwable) {
                    // Only a 400 forces logout; any other failure is logged and authenticate
                    // returns null.
                    if (e is HttpException && e.code() == 400) {
                        // Refresh token was rejected
                        forceLogout()
                    }
                    Logger.error(e)
                }
            } else {
                // No refresh token: request an anonymous client token
                try {
                    credentials = requireNotNull(accountsRepository.get().fetchClientToken().body())
                    saveSynchronizationToken(credentials)
                } catch (e: Throwable) { Logger.error(e) }
            }

            if (credentials != null) {
                // Saved so the next challenged request takes the reuse path.
                sessionStore.accessToken = credentials.accessToken
                val authorization = "Bearer ${credentials.accessToken}"
                return response.request.newBuilder().header(
                    "Authorization",
                    authorization
                ).build()
            }
        }
        return null
    }

    companion object {
        private const val MAX_TOKEN_REFRESH_RETRIES = 3
    }
}
