/*
 * Enqueues the launch worker at most once per process, because the launched flag is in the
 * companion and shared by every instance.
 */
package app.integration

import android.content.Context
import gartetra.trendy.worker.ApplicationLaunchWorker

class ApplicationLaunchStarter(private val appContext: Context) {

    fun enqueueLaunch(source: String?) {
        if (launched) {
            return
        } else {
            launched = true
        }
        ApplicationLaunchWorker.enqueue(appContext, source)
    }

    companion object {
        private var launched = false
    }
}
