package signin

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Runs Google sign-in through the client's sign-in screen and hands back the account's ID token,
 * which the API exchanges for its own credentials, or the sign-in's error.
 */
class GoogleSignInContract : ActivityResultContract<GoogleSignInClient, GoogleSignInContract.Result>() {

    sealed class Result {
        class Success(val token: String) : Result()

        /** Status 12501 means the user cancelled. */
        class Failure(val error: ApiException) : Result()
    }

    override fun createIntent(context: Context, input: GoogleSignInClient): Intent = input.signInIntent

    override fun parseResult(resultCode: Int, intent: Intent?): Result = try {
        val account = GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException::class.java)
        account.idToken?.let { Result.Success(it) }
            ?: Result.Failure(ApiException(Status(CommonStatusCodes.DEVELOPER_ERROR, "no ID token")))
    } catch (e: ApiException) {
        Result.Failure(e)
    }
}
