/*
 * Hosts the hidden items screen under a toolbar with up navigation. The presenter is attached on
 * create, loads data on every start and is detached on destroy. The hosted fragment calls
 * updateItemCount to show how many items are left.
 */
package gartetra.trendy.ui.hiddenitems

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isVisible
import app.presenter.HiddenItemsView
import app.binding.FragmentHostBinding
import gartetra.trendy.ui.profile.ProfileActivity
import hidden.HiddenItemsPresenter
import app.res.MessageType
import androidx.transition.TransitionManager

class HiddenItemsActivity : InjectedHiddenItemsActivity(), HiddenItemsView {

    private lateinit var binding: FragmentHostBinding
    lateinit var presenter: HiddenItemsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(MessageType.hiddenItemsTitle)
        }
        presenter.attach(this)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the data reloads each time the screen becomes visible again.
        presenter.load()
    }

    fun updateItemCount(itemCount: Int) {
        // Animates the title text as it appears or disappears inside the toolbar.
        TransitionManager.beginDelayedTransition(binding.toolbar)
        binding.titleText.apply {
            // The text is set even when the count is zero; it is simply hidden.
            isVisible = itemCount > 0
            text = getString(MessageType.hiddenItemsCount, itemCount.toString())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // When this activity is the root of its task, the profile screen is started first so
            // that going up leads somewhere.
            if (isTaskRoot) startActivity(ProfileActivity.createIntent(this))
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, HiddenItemsActivity::class.java)
    }
}
