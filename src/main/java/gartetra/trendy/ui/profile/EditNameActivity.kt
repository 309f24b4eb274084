/*
 * Lets the user edit their name: the field is pre-filled from the presenter, and the save menu
 * item hands the text to the presenter, which either reports a problem through showNameError or
 * closes the screen through finishWithSuccess. The presenter is attached in onStart and detached
 * in onStop, so it only reaches the view while the activity is visible.
 */
package gartetra.trendy.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.binding.SearchFieldBinding
import app.profile.edit.EditNamePresenter
import app.profile.edit.EditNameView
import app.res.MenuIds
import app.res.MessageType
import app.res.ViewIds
import javax.inject.Inject

class EditNameActivity : BaseEditNameActivity(), EditNameView {

    @Inject lateinit var presenter: EditNamePresenter

    private lateinit var binding: SearchFieldBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchFieldBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.header.bottomToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setTitle(MessageType.editNameTitle)
        }

        // Only on first creation; after a restore the field keeps the text the system restored
        // instead of being reset to the stored name.
        if (savedInstanceState == null) {
            binding.searchInput.setText(presenter.getUserName())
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
                // Passes the raw field text; any validation and the save itself are left to the
                // presenter.
                presenter.saveName(binding.searchInput.text)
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

    override fun showNameError(messageId: Int) {
        // messageId is a string resource id, resolved here before being set as the error.
        binding.searchLayout.setError(getString(messageId))
    }

    override fun finishWithSuccess() {
        // RESULT_OK lets the launching screen tell a save from a back press, which finishes with
        // the default result.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, EditNameActivity::class.java)
        }
    }
}
