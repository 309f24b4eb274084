/*
 * Provides a form to change the password: the three text fields are read when save is chosen and
 * passed to the presenter, which answers through the EditPasswordView methods to clear errors,
 * mark empty fields, flag particular fields, show a toast or close the screen. Callbacks reach the
 * view only between onStart and onStop, where attach and detach are paired. Errors are set on each
 * field's layout and stay until clearErrors resets all three to null.
 */
package gartetra.trendy.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import app.binding.FormFieldsBinding
import app.profile.edit.EditPasswordPresenter
import app.profile.edit.EditPasswordView
import app.res.MenuIds
import app.res.MessageType
import app.res.ViewIds
import javax.inject.Inject

class EditPasswordActivity : BaseEditPasswordActivity(), EditPasswordView {

    @Inject lateinit var presenter: EditPasswordPresenter

    private lateinit var binding: FormFieldsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormFieldsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.header.bottomToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setTitle(MessageType.editPasswordTitle)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.editMenu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            ViewIds.save -> {
                // The fields map in order to the arguments: emailInput, passwordInput, then
                // nameInput; a null text becomes null rather than an empty string.
                val email = binding.emailInput.text?.toString()
                val currentPwd = binding.passwordInput.text?.toString()
                val newPwd = binding.nameInput.text?.toString()
                presenter.savePassword(email, currentPwd, newPwd)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.trackLeave()
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun clearErrors() {
        // Setting null removes the error message shown on each layout.
        binding.emailLayout.setError(null)
        binding.passwordLayout.setError(null)
        binding.nameLayout.setError(null)
    }

    override fun validateInputs() {
        // Each blank field, empty or whitespace only, gets the required message on its own, so all
        // three can be flagged at once; fields with text keep any error they already had.
        val editFieldRequired = getString(MessageType.fieldRequired)
        if (binding.emailInput.text.isNullOrBlank()) {
            binding.emailLayout.setError(editFieldRequired)
        }
        if (binding.passwordInput.text.isNullOrBlank()) {
            binding.passwordLayout.setError(editFieldRequired)
        }
        if (binding.nameInput.text.isNullOrBlank()) {
            binding.nameLayout.setError(editFieldRequired)
        }
    }

    override fun showCurrentPasswordError() {
        binding.emailLayout.setError(getString(MessageType.currentPasswordError))
    }

    override fun showNewPasswordError() {
        binding.passwordLayout.setError(getString(MessageType.newPasswordError))
    }

    override fun showPasswordMismatchError() {
        // One message is put on both passwordLayout and nameLayout, so the two fields are marked
        // together.
        val message = getString(MessageType.passwordMismatchError)
        binding.passwordLayout.setError(message)
        binding.nameLayout.setError(message)
    }

    override fun showToast(messageId: Int) {
        // messageId is a string resource id, which Toast.makeText resolves.
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
    }

    override fun finishWithSuccess() {
        // Unlike EditNameActivity, no result code is set, so the caller receives the default
        // result.
        finish()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, EditPasswordActivity::class.java)
        }
    }
}
