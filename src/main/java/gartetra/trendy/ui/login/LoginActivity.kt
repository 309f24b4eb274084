/*
 * A login screen that forwards each user action to LoginPresenter and renders the outcomes through
 * the GenderPickView callbacks. These callbacks open other screens, show field errors, show
 * progress dialogs or show toasts. Google sign-in goes through an activity-result contract: a
 * token is passed to signInWithToken, and a failure goes to onGoogleSignInError. Intent extras
 * hide the skip button, are forwarded to the registration screen, or trigger a toast about a
 * failed token refresh. onCreate has to inflate the binding, build the sign-in client and attach
 * the presenter before setupViews wires the listeners that rely on them.
 */
package gartetra.trendy.ui.login

import app.auth.GenderPickView
import app.auth.LoginPresenter
import utils.UrlOpener
import app.binding.FormButtonsBinding
import form.PasswordVisibilityToggle
import app.integration.GoogleSignInClientProvider
import app.integration.InstallReferrerFetcher
import signin.GoogleSignInContract

import theme.ColorIds
import app.res.MessageType

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.auth.api.signin.GoogleSignInClient

import javax.inject.Inject

class LoginActivity : LoginActivityBase(), GenderPickView {
    @Inject
    lateinit var presenter: LoginPresenter

    @Inject
    lateinit var installReferrerTracker: InstallReferrerFetcher
    private lateinit var binding: FormButtonsBinding
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var loginProgressDialog: ProgressDialog
    private lateinit var tokenProgressDialog: ProgressDialog
    private val googleAuthHelper = GoogleSignInClientProvider()
    /**
     * Registration happens as a field initializer, so it completes before the activity is started,
     * as registerForActivityResult requires. The lambda reads presenter only when a result
     * arrives, after injection.
     */
    private val googleSignInLauncher = registerForActivityResult(GoogleSignInContract()) { result: GoogleSignInContract.Result ->
        when (result) {
            is GoogleSignInContract.Result.Success -> presenter.signInWithToken(result.token)
            is GoogleSignInContract.Result.Failure -> presenter.onGoogleSignInError(result.error)
        }
    }

    private fun setupViews() {
        // In login-only mode the skip button is removed from the layout.
        binding.buttonLayout5.visibility = if (intent.getBooleanExtra(EXTRA_LOGIN_ONLY, false)) View.GONE else View.VISIBLE
        loginProgressDialog = ProgressDialog(this).apply {
            setMessage(resources.getString(MessageType.login_progress))
            // Non-cancelable, so back or an outside tap cannot close the dialog while a request
            // runs; only the hide calls or onStop do.
            setCancelable(false)
        }
        tokenProgressDialog = ProgressDialog(this).apply {
            setMessage(resources.getString(MessageType.token_progress))
            setCancelable(false)
        }
        PasswordVisibilityToggle.attach(binding.inputLayout2, binding.notificationImage, ContextCompat.getColor(this, ColorIds.password_toggle))
        binding.buttonLayout2.setOnClickListener { v: View? -> onLoginClicked(v) }
        binding.buttonLayout1.setOnClickListener { v: View? -> onGoogleSignInClicked(v) }
        binding.buttonLayout5.setOnClickListener { v: View? -> onSkipClicked(v) }
        binding.buttonLayout4.setOnClickListener { v: View? -> onRegisterClicked(v) }
        binding.buttonLayout3.setOnClickListener { v: View? -> onLostPasswordClicked(v) }
        binding.headerTitle.setOnClickListener { v: View? -> onTermsLinkClicked(v) }
    }

    private fun onLoginClicked(view: View?) {
        // Empty fields arrive as empty strings and missing text as null, both passed on unchanged.
        val username = binding.inputLayout1.text?.toString()
        val password = binding.inputLayout2.text?.toString()
        presenter.loginWithCredentials(username, password)
    }

    private fun onGoogleSignInClicked(view: View?) {
        // The client built in onCreate is the contract's input, so this must not run before
        // onCreate.
        googleSignInLauncher.launch(googleSignInClient)
    }

    private fun onSkipClicked(view: View?) {
        presenter.onSkipClick()
    }

    private fun onRegisterClicked(view: View?) {
        presenter.onRegistrationClick()
    }

    private fun onLostPasswordClicked(view: View?) {
        presenter.onLostPasswordClick()
    }

    private fun onTermsLinkClicked(view: View?) {
        presenter.onTosClick()
    }

    /**
     * The argument is a string resource id, which setText(Int) resolves. clearErrors hides the
     * message again.
     */
    private fun showError(messageType: Int) {
        binding.messageText.visibility = View.VISIBLE
        binding.messageText.setText(messageType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        googleSignInClient = googleAuthHelper.getSignInClient(this)
        presenter.attach(this)
        setupViews()
        val refreshFailed = intent.getBooleanExtra(EXTRA_TOKEN_REFRESH_FAILED, false)
        // The toast appears only on first creation, not again when the activity is recreated with
        // saved state.
        if (savedInstanceState == null && refreshFailed) {
            Toast.makeText(this, MessageType.token_refresh_failed, Toast.LENGTH_LONG).show()
        }
        // This runs on every onCreate, including recreations.
        installReferrerTracker.fetchInstallReferrer()
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, for example when coming back from gender pick or
        // registration.
        presenter.onBackToIntro()
    }

    override fun onStop() {
        super.onStop()
        // The show and hide callbacks reuse the same dialogs, while onStop dismisses them so no
        // dialog window stays up once the screen is hidden.
        loginProgressDialog.dismiss()
        tokenProgressDialog.dismiss()
    }

    override fun openGenderPick() {
        startActivity(GenderPickActivity.createIntent(this))
    }

    override fun showLoginFailed() {
        showError(MessageType.login_failed)
    }

    override fun openRegistration() {
        // This forwards the caller's flag to registration, and it defaults to false when the extra
        // is absent.
        val finishWithResult = intent.getBooleanExtra(EXTRA_FINISH_WITH_RESULT, false)
        startActivity(RegisterActivity.createIntent(this, finishWithResult))
    }

    override fun showAnonymousSignInFailed() {
        Toast.makeText(this, MessageType.token_refresh_failed, Toast.LENGTH_LONG).show()
    }

    override fun clearErrors() {
        // Clears the error state of both input fields and hides the message, undoing the
        // show*Error callbacks below.
        binding.inputLayout1.setError(false)
        binding.inputLayout2.setError(false)
        binding.messageText.visibility = View.GONE
    }

    override fun showRequestFailed() {
        showError(MessageType.request_failed)
    }

    override fun openTerms() {
        // The terms URL is two string resources joined with no separator.
        val url = getString(MessageType.base_url) + getString(MessageType.url_path)
        UrlOpener.open(this, Uri.parse(url))
    }

    override fun openLostPassword() {
        startActivity(LostPasswordActivity.createIntent(this))
    }

    override fun showEmptyEmailError() {
        // The email field is marked and the message shown. Both stay until clearErrors runs.
        binding.inputLayout1.setError(true)
        showError(MessageType.invalid_username)
    }

    override fun showInvalidEmailError() {
        binding.inputLayout1.setError(true)
        showError(MessageType.unknown_username)
    }

    override fun showEmptyPasswordError() {
        binding.inputLayout2.setError(true)
        showError(MessageType.invalid_password)
    }

    override fun hideLoginProgress() {
        loginProgressDialog.hide()
    }

    override fun showLoginProgress() {
        loginProgressDialog.show()
    }

    override fun showGoogleSignInError() {
        Toast.makeText(this, MessageType.request_failed, Toast.LENGTH_SHORT).show()
    }

    override fun showTokenProgress() {
        tokenProgressDialog.show()
    }

    override fun hideTokenProgress() {
        tokenProgressDialog.hide()
    }

    companion object {
        private const val EXTRA_LOGIN_ONLY = "login-only"
        private const val EXTRA_FINISH_WITH_RESULT = "finish-with-result"
        private const val EXTRA_TOKEN_REFRESH_FAILED = "token-refresh-failed"

        /**
         * finishWithResult defaults to false, so callers that only pass loginOnly get plain
         * registration behaviour.
         */
        fun createIntent(context: Context, loginOnly: Boolean, finishWithResult: Boolean = false): Intent {
            return Intent(context, LoginActivity::class.java)
                    .putExtra(EXTRA_LOGIN_ONLY, loginOnly)
                    .putExtra(EXTRA_FINISH_WITH_RESULT, finishWithResult)
        }
    }
}
