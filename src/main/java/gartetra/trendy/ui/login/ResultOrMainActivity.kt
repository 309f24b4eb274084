package gartetra.trendy.ui.login

import android.app.Activity
import android.content.Intent
import app.auth.SignFlowView
import app.ui3.BaseActivity
import gartetra.trendy.ui.main.MainActivity

abstract class ResultOrMainActivity : BaseActivity(), SignFlowView {

    override fun onSignFlowFinished() {
        // Report back to the caller when started for a result, otherwise open the main screen as a fresh task
        if (intent.getBooleanExtra("finish-with-result", false)) {
            setResult(Activity.RESULT_OK)
        } else {
            MainActivity.Launcher.createIntent(this).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(this)
            }
        }
        // Runs in both branches, so this screen never stays behind the next one.
        finish()
    }

    companion object
}
