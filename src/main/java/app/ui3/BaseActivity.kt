package app.ui3

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.bumptech.glide.Glide
import javax.inject.Inject
import app.integration.ViewedItemTracker
import theme.ColorIds
import app.binding2.LocaleManager
import gartetra.trendy.service.ProductViewsService

/**
 * Base [Activity] that extends [AppCompatActivity] and applies any styling or behavior that
 *  should be uniform across all activities in the app.
 */
abstract class BaseActivity : AppCompatActivity() {
    /** Session manager, notified every time the activity resumes. */
    @Inject
    lateinit var sessionManager: ViewedItemTracker

    /** View drawn behind the status bar, colored to match the status bar appearance. */
    private var statusBarView: View? = null

    /**
     * Keeps ProductViewsService bound while the activity is visible, so the product views the lists
     * report are collected and sent in batches; it goes (and keeps what it has not sent) once no
     * activity of the app is visible.
     */
    private val productViewsConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {}

        override fun onServiceDisconnected(name: ComponentName) {}
    }

    override fun onStart() {
        super.onStart()
        bindService(Intent(this, ProductViewsService::class.java), productViewsConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        unbindService(productViewsConnection)
        super.onStop()
    }

    /**
     * The staleness check runs on every resume, including a return from another activity, not only
     * on first start.
     */
    override fun onResume() {
        super.onResume()
        sessionManager.expireIfStale()
    }

    override fun attachBaseContext(newBase: Context) {
        // The locale override must be applied before super.attachBaseContext and before any
        // resources are read, or the platform rejects it.
        val overrideConfiguration = LocaleManager.INSTANCE.createLocaleConfiguration(newBase)
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }

    public override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).trimMemory(level)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // android.R.id.content is looked up only once super has installed the layout. Registering
        // again replaces the earlier listener, so calls do not stack.
        applyWindowInsetsListener()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        applyWindowInsetsListener()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        applyWindowInsetsListener()
    }

    private fun applyWindowInsetsListener() {
        val rootView = findViewById<ViewGroup>(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view: View, windowInsets: WindowInsetsCompat ->
            applyInsets(view, windowInsets)
        }
    }

    private fun applyInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(
            top = systemBarsInsets.top,
            bottom = systemBarsInsets.bottom
        )
        addStatusBarView(systemBarsInsets.top)

        // Insets are returned unconsumed so child views still receive them.
        return windowInsets
    }

    private fun addStatusBarView(height: Int) {
        // The bar view is added only on the first inset pass. Later passes update padding but keep
        // its original height and color.
        if (statusBarView != null) return

        val windowInsetsController = WindowCompat.getInsetsController(this.window, this.window.decorView)

        // The color follows the light or dark status bar appearance in effect at that first pass.
        @ColorRes val statusBarColor = if (windowInsetsController.isAppearanceLightStatusBars) ColorIds.lightStatusBar else ColorIds.darkStatusBar
        val decorView = this.window.decorView as ViewGroup
        statusBarView = View(this).apply {
            setBackgroundColor(ContextCompat.getColor(context, statusBarColor))
            // Height equals the top system bar inset, so the view covers exactly the strip that
            // the padding leaves clear at the top.
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
        }
        decorView.addView(statusBarView)
    }
}
