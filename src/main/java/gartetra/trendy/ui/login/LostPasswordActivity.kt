/*
 * Runs a password-reset screen where the user types an email and the injected presenter does the
 * work, with this activity acting only as its view. onCreate inflates the form, attaches itself to
 * the presenter, builds a progress dialog and sends the field text to sendPasswordReset when the
 * button is clicked. The presenter then calls back to mark or clear the field error, show or hide
 * progress, and finish the screen once the reset is sent. onDestroy detaches from the presenter
 * before dismissing the dialog.
 */
package gartetra.trendy.ui.login

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.auth.LoginView
import app.auth.PasswordResetPresenter
import app.binding.ScrollFormBinding
import app.res.MessageType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LostPasswordActivity : LostPasswordActivityBase(), LoginView {

    @Inject
    lateinit var presenter: PasswordResetPresenter

    private lateinit var binding: ScrollFormBinding
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScrollFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Attach runs only after binding is assigned, so any callback the presenter makes from
        // here on can reach the views.
        presenter.attach(this)

        progressDialog = ProgressDialog(this).apply {
            setMessage(resources.getString(MessageType.LOST_PASSWORD_MESSAGE))
            // Back cannot dismiss this dialog; of the code shown, only hideProgress's cancel()
            // removes it.
            setCancelable(false)
        }

        binding.buttonLayout.setOnClickListener(::onSubmitClick)
    }

    override fun onDestroy() {
        presenter.detach()
        progressDialog.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so this tracking call fires each time
        // the screen becomes visible, not once per creation.
        presenter.trackLostPasswordView()
    }

    private fun onSubmitClick(v: View) {
        // A field with no text reaches the presenter as null, not as an empty string.
        presenter.sendPasswordReset(binding.inputLayout.text?.toString())
    }

    override fun clearError() {
        binding.inputLayout.setError(false)
        binding.headerTitle.visibility = View.GONE
    }

    override fun showEmptyEmailError() {
        binding.inputLayout.setError(true)
        showError(MessageType.LOGIN_FORM_PASSWORD_NEW_SENDING)
    }

    override fun showInvalidEmailError() {
        binding.inputLayout.setError(true)
        showError(MessageType.LOGIN_FORM_PASSWORD_NEW_SENT)
    }

    override fun showUnknownEmailError() {
        binding.inputLayout.setError(true)
        showError(MessageType.LOGIN_FORM_SIGNUP_NEW)
    }

    /**
     * Takes a string resource id; clearError hides the same header again.
     */
    private fun showError(messageType: Int) {
        binding.headerTitle.visibility = View.VISIBLE
        binding.headerTitle.setText(messageType)
    }

    override fun onPasswordResetSent() {
        finish()
    }

    override fun showProgress() = progressDialog.show()

    override fun hideProgress() = progressDialog.cancel()

    companion object {
        fun createIntent(ctx: Context) = Intent(ctx, LostPasswordActivity::class.java)
    }
}
