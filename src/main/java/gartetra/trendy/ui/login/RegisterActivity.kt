/*
 * Runs a sign-up screen with email, password, a gender choice, a Google sign-in button and a terms
 * link, acting as the view for an injected SignUpPresenter. Clicks are turned into presenter
 * calls, and the presenter answers through the RegistrationView methods, which show inline errors,
 * toasts and one of two progress dialogs. Google sign-in goes through an activity-result launcher
 * that is registered as a field, and its Success or Failure result is handed back to the
 * presenter. createIntent stores a flag under the same key that
 * ResultOrMainActivity.onSignFlowFinished reads.
 */
package gartetra.trendy.ui.login

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.auth.RegistrationView
import app.auth.SignUpPresenter
import app.binding.RadioFormBinding
import app.integration.GoogleSignInClientProvider
import app.res.MessageType
import app.res.ViewIds
import app.session.Gender
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.theme.ColorIds
import form.PasswordVisibilityToggle as PasswordToggle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import utils.UrlOpener as BrowserOpener
import signin.GoogleSignInContract as SignInContract
import signin.GoogleSignInContract.Result as GoogleSignInResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RegisterActivity : RegisterActivityBase(), RegistrationView {
    @Inject
    lateinit var presenter: SignUpPresenter

    private lateinit var binding: RadioFormBinding
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var progressDialog: ProgressDialog
    private lateinit var loginDialog: ProgressDialog
    /**
     * Only the provider is created here; the client itself is fetched in onCreate, where the
     * activity can be passed as the context.
     */
    private val googleSignInClientProvider = GoogleSignInClientProvider()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RadioFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The client is set before setupViews wires the Google button, so a click never reaches an
        // unassigned lateinit.
        googleSignInClient = googleSignInClientProvider.getSignInClient(this)
        presenter.attach(this)
        setupViews()

    }

    override fun onDestroy() {
        presenter.detach()
        progressDialog.dismiss()
        // hideLoginProgress only hides loginDialog, so it may still be attached here; dismiss
        // releases it.
        loginDialog.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onNavigateToIntro()
    }

    private fun setupViews() {
        PasswordToggle.attach(binding.inputLayout2, binding.subtitleView, ContextCompat.getColor(this, ColorIds.PASSWORD_ICON_TINT))
        progressDialog = ProgressDialog(this).apply {
            setMessage(resources.getString(MessageType.REGISTER_MESSAGE))
            setCancelable(false)
        }

        loginDialog = ProgressDialog(this).apply {
            setMessage(resources.getString(MessageType.LOGIN_MESSAGE))
            setCancelable(false)
        }

        binding.buttonLayout3.setOnClickListener(::onRegisterClick)
        binding.buttonLayout4.setOnClickListener(::onGoogleSignInClick)
        binding.headerTitle.setOnClickListener(::onTermsClick)
    }

    /**
     * Email comes from inputLayout1 and password from inputLayout2. Any checked id other than the
     * two listed, including no selection at all, becomes a null gender, which the presenter
     * receives as is.
     */
    private fun onRegisterClick(v: View): Unit =
        presenter.onRegisterClicked(
            binding.inputLayout1.text?.toString(),
            binding.inputLayout2.text?.toString(),
            when (binding.radioLyt.checkedRadioButtonId) {
                ViewIds.REGISTER_GENDER_MALE -> Gender.MALE
                ViewIds.REGISTER_GENDER_FEMALE -> Gender.FEMALE
                else -> null
            }
        )


    /**
     * The sign-in result does not come back here; it arrives in the signInLauncher callback below.
     */
    private fun onGoogleSignInClick(v: View) =
        signInLauncher.launch(googleSignInClient)

    private fun onTermsClick(v: View) =
        presenter.onTermsClicked()

    /**
     * Despite its name, the parameter is text that has already been resolved, not a resource id;
     * clearErrors hides subtitleText again.
     */
    private fun showError(messageType: String) {
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.text = messageType
    }

    /**
     * Email errors from the presenter appear as a toast and leave inputLayout1 unmarked.
     */
    override fun showEmailError(errorMessage: String) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun showGenderMissingError() = showError(getString(MessageType.REGISTER_SUBTITLE))

    override fun showSignInAfterRegisterFailed() = showError(getString(MessageType.REGISTER_FINISHED))

    override fun showLoginProgress() = loginDialog.show()

    override fun showGoogleSignInError() = Toast.makeText(this,MessageType.LOGIN_SIGN_OK, Toast.LENGTH_SHORT).show()

    override fun showRegisterProgress() = progressDialog.show()

    override fun hideRegisterProgress() = progressDialog.cancel()

    override fun showEmptyPasswordError() {
        binding.inputLayout2.setError(true)
        showError(getString(MessageType.LOGIN_SIGN_PROCCESSED_CANCELED))
    }

    override fun showEmailTakenError() {
        binding.inputLayout1.setError(true)
        showError(getString(MessageType.PROFILE_FORM_SELECT))
    }

    /**
     * minLength fills the string's format argument; for example, a minimum of 6 is inserted into
     * the PROFILE_FORM_PROGRESS text.
     */
    override fun showPasswordTooShortError(minLength: Int) {
        binding.inputLayout2.setError(true)
        // minLength fills the format argument, e.g. a minimum of 6 is inserted into the
        // PROFILE_FORM_PROGRESS text.
        showError(getString(MessageType.PROFILE_FORM_PROGRESS, minLength))
    }

    override fun clearErrors() {
        binding.inputLayout1.setError(false)
        binding.inputLayout2.setError(false)
        binding.subtitleText.visibility = View.GONE
    }

    override fun showRegisterFailed() = showError(getString(MessageType.LOGIN_SIGN_OK))

    override fun showEmptyEmailError() {
        binding.inputLayout1.setError(true)
        showError(getString(MessageType.LOGIN_FORM_PASSWORD_NEW_SENDING))
    }

    /**
     * Unlike showEmptyEmailError, this shows the message without marking inputLayout1 as an error.
     */
    override fun showInvalidEmailError() = showError(getString(MessageType.LOGIN_FORM_PASSWORD_NEW_SENT))

    override fun openTerms() {
        // The two strings are joined with nothing in between, so any separator has to be part of
        // one of them.
        val uri = Uri.parse(getString(MessageType.API_BASE_URL) + getString(MessageType.LOGIN_SIGN_SIGNFAILED_LINK))
        BrowserOpener.open(this, uri)
    }

    /**
     * hide keeps the same dialog instance, so showLoginProgress can show it again later.
     */
    override fun hideLoginProgress() = loginDialog.hide()

    /**
     * registerForActivityResult has to run before the activity starts; as a field initializer it
     * runs during construction, ahead of onCreate.
     */
    private val signInLauncher: ActivityResultLauncher<GoogleSignInClient> =
        registerForActivityResult(SignInContract()) {
            // The when covers both result types: a token goes to onGoogleTokenReceived and an
            // error goes to onGoogleSignInError.
            when (it) {
                is GoogleSignInResult.Success -> presenter.onGoogleTokenReceived(it.token)
                is GoogleSignInResult.Failure -> presenter.onGoogleSignInError(it.error)
            }
        }

    companion object {
        /**
         * When the "finish-with-result" extra is true, ResultOrMainActivity.onSignFlowFinished
         * sets RESULT_OK and finishes instead of starting the main screen.
         */
        fun createIntent(ctx: Context, finishWithResult: Boolean): Intent =
            Intent(ctx, RegisterActivity::class.java)
                .putExtra("finish-with-result", finishWithResult)
    }
}
