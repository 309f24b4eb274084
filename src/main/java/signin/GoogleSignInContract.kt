package signin

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import stubs.signin.GoogleSignInActivity

/**
 * Runs Google sign-in through the client's sign-in screen and hands back the account's ID token,
 * which the API exchanges for its own credentials, or the sign-in's error. Where Google Play services
 * can't answer, the sign-in stand-in's screen (stubs/android) signs in instead.
 */
class GoogleSignInContract : ActivityResultContract<GoogleSignInClient, GoogleSignInContract.Result>() {

    sealed class Result {
        class Success(val token: String) : Result()

        /** Status 12501 means the user cancelled. */
        class Failure(val error: ApiException) : Result()
    }

    override fun createIntent(context: Context, input: GoogleSignInClient): Intent =
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) input.signInIntent
        else GoogleSignInActivity.createIntent(context)

    override fun parseResult(resultCode: Int, intent: Intent?): Result = try {
        val idToken = if (GoogleSignInActivity.isResult(intent)) GoogleSignInActivity.getIdToken(intent)
            else GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException::class.java).idToken
        idToken?.let { Result.Success(it) }
            ?: Result.Failure(ApiException(Status(CommonStatusCodes.DEVELOPER_ERROR, "no ID token")))
    } catch (e: ApiException) {
        Result.Failure(e)
    }
}
