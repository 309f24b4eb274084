/*
 * Asks the user to pick a gender and passes the choice to an injected IntroPresenter. The
 * presenter is attached in onCreate and detached in onDestroy, and it is told to track the screen
 * on every resume. Tapping secondImage or firstButton selects female, while firstImage or
 * secondButton selects male.
 */
package gartetra.trendy.ui.login

import app.auth.IntroPresenter
import app.binding.PhotoChoiceBinding
import app.session.Gender

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import javax.inject.Inject

class GenderPickActivity : GenderPickActivityBase() {
    /**
     * This must be injected before onCreate reaches attach; an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: IntroPresenter
    private lateinit var binding: PhotoChoiceBinding

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoChoiceBinding.inflate(
                layoutInflater)
        setContentView(binding.root)
        presenter.attach(this)
        val femaleClickListener = View.OnClickListener { v: View? -> onFemaleClicked(v) }
        val maleClickListener = View.OnClickListener { v: View? -> onMaleClicked(v) }
        binding.secondImage.setOnClickListener(femaleClickListener)
        binding.firstButton.setOnClickListener(femaleClickListener)
        binding.firstImage.setOnClickListener(maleClickListener)
        binding.secondButton.setOnClickListener(maleClickListener)
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy means the presenter stops referring to this screen
        // before it is torn down.
        presenter.detach()
        super.onDestroy()
    }

    protected override fun onResume() {
        super.onResume()
        presenter.trackGenderPick()
    }

    private fun onFemaleClicked(view: View?) {
        presenter.selectGender(Gender.FEMALE)
    }

    private fun onMaleClicked(view: View?) {
        presenter.selectGender(Gender.MALE)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, GenderPickActivity::class.java)
        }
    }
}
