/*
 * Shows the splash screen while an incoming link is resolved, then starts whichever screen the
 * view model picks. While the activity is started, two coroutines run side by side: one reads the
 * link and submits it, and the other watches state and dispatches once a destination appears.
 */
package gartetra.trendy.ui.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import gartetra.trendy.ui.main.MainActivity
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout

class DeeplinkActivity : InjectedDeeplinkActivity() {
    private val viewModel: DeeplinkViewModel by viewModels()

    companion object {
        fun createIntent(ctx: Context): Intent =
            Intent(ctx, DeeplinkActivity::class.java)
    }

    /**
     * A found link's own intent starts with NEW_TASK and CLEAR_TASK, which replaces the current
     * task; otherwise the main screen opens. Clearing the destination stops the collector from
     * dispatching it again.
     */
    private fun handleResult(result: DeeplinkResult) {
        when (result) {
            is DeeplinkResult.Found -> {
                result.result.intent.apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                }
            }

            DeeplinkResult.NotFound -> MainActivity.createIntent(this)
        }.let { startActivity(it) }

        viewModel.clearPending()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the splash screen shown while this activity is visible
        installSplashScreen().setKeepOnScreenCondition { true }
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Both children are cancelled below STARTED and relaunched on each return, so lookup
            // and submit repeat after a restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                /* 1️⃣  Firebase handshake */
                launch {
                    val data = try {
                        // After 4,000 ms the lookup is abandoned, a timeout event is logged, and
                        // the intent itself is used.
                        withTimeout(4_000) {
                            FirebaseDynamicLinks.getInstance().getDynamicLink(intent).await()
                        }
                    } catch (e: TimeoutCancellationException) {
                        viewModel.reportTimeout()
                        null                                   // fall back to intent URI
                    }

                    // The sources are tried in order: dynamic link, intent data URI, then the
                    // "deeplink" extra. If all are null, the view model yields NotFound.
                    val payload =
                        data?.link?.toString()                 //  ✔︎  Firebase path
                            ?: intent?.data?.toString()       //  ✔︎  Raw URL intent
                            ?: intent?.getStringExtra("deeplink")

                    viewModel.submitDeeplink(payload)
                }

                /* 2️⃣  Wait for pending ⇒ dispatch */
                launch {
                    // A null destination is ignored, so each submitted result dispatches once.
                    viewModel.stateFlow.collect { state ->
                        state.destination?.let { handleResult(it) }
                    }
                }
            }
        }
    }
}
