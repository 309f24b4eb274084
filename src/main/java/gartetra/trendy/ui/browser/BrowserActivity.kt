/*
 * Runs an in-app browser built on one WebView, which opens the URL given to createIntent or, after
 * the activity is recreated, the URL saved in the instance state. onCreate sets up the toolbar and
 * the WebView before the first loadUrl, so the client callbacks can write the page title, the host
 * subtitle and the progress bar state. The WebViewClient keeps web schemes inside the view and
 * hands other well-formed schemes to other apps as browsable intents. The back key steps through
 * the WebView history first, and the menu shares, copies or reloads the current page.
 */
package gartetra.trendy.ui.browser

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import gartetra.trendy.R
import gartetra.trendy.databinding.ActivityBrowserBinding
import java.net.URISyntaxException

class BrowserActivity : AppCompatActivity() {

    companion object {

        private const val BUNDLE_KEY_LAST_URL = "last_url"

        private const val EXTRA_URL = "url"

        /**
         * The url extra is required: on a fresh start, onCreate passes it to requireNotNull, so an
         * intent built without it makes onCreate throw.
         */
        fun createIntent(context: Context, url: String) =
            Intent(context, BrowserActivity::class.java)
                .putExtra(EXTRA_URL, url)

    }

    private lateinit var binding: ActivityBrowserBinding

    private fun setupToolbar() {
        binding.toolbar.apply {
            overflowIcon = ContextCompat.getDrawable(
                this@BrowserActivity,
                R.drawable.ic_alpaca_dots_vertical_24dp
            )
            // supportActionBar is only non-null once this call has run, so the block below depends
            // on this order.
            setSupportActionBar(this)
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.apply {
            // Enable JavaScript
            javaScriptEnabled = true
            domStorageEnabled = true
            // Support custom viewport
            loadWithOverviewMode = true
            useWideViewPort = true
            // Pinch zoom without on-screen zoom controls
            builtInZoomControls = true
            displayZoomControls = false
            // Disable local storage of website data in database
            databaseEnabled = false
            // Replaces the WebView default agent with one that carries the device's Android
            // release, a fixed Chrome token and a ShopBrowser/1 token.
            userAgentString =
                "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}) AppleWebKit/537.36 (KHTML, like Gecko) " +
                        "Version/4.0 Chrome/91.0.4472.114 Mobile ShopBrowser/1 Safari/537.36"
            setSupportZoom(true)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Enable third party cookies
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)

        // Show actual website title
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (title != null) {
                    binding.toolbar.title = title
                }
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {

            // Hands non-web schemes over to other apps
            private fun handleUri(view: WebView, uri: Uri, isForMainFrame: Boolean): Boolean {
                timber.log.Timber.d("shouldOverrideUrlLoading $uri, isForMainFrame: $isForMainFrame")
                // Returning false lets the WebView load the URI itself, and returning true
                // consumes it. A relative URI with a null scheme reaches the final return false.
                when (uri.scheme) {
                    "http", "https", "data", "about", "javascript" -> return false
                    else -> uri.scheme?.let { scheme ->
                        if (scheme.matches(Regex("[a-z][a-zA-Z\\d+.-]+"))) {
                            val intent = try {
                                Intent.parseUri(uri.toString(), 0)
                            } catch (e: URISyntaxException) {
                                null
                            }
                            // A URISyntaxException gives null, and the link is then consumed with
                            // nothing launched.
                            if (intent != null) {
                                // Only let web content reach browsable targets
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                // With no component and no selector, the intent resolves only
                                // through its action, data and categories, so a link cannot name a
                                // specific activity.
                                intent.component = null
                                intent.selector = null
                                try {
                                    startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // When no app handles the intent, a browser_fallback_url
                                    // extra, if the link carries one, is loaded here instead.
                                    // Otherwise the tap does nothing.
                                    intent.getStringExtra("browser_fallback_url")?.let { url ->
                                        view.loadUrl(url)
                                    }
                                }
                            }
                            // Reached whether or not anything was launched, so the WebView never
                            // tries to load a non-web scheme itself.
                            return true
                        }
                    }
                }
                return false
            }

            override fun onLoadResource(view: WebView, url: String?) {
                super.onLoadResource(view, url)
                // This runs for every subresource, so the title is refreshed many times during a
                // page load, alongside onReceivedTitle.
                binding.toolbar.title = view.title
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.toolbar.subtitle = view.url?.let { Uri.parse(it)?.host }
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                timber.log.Timber.d("shouldOverride ${request.url}")
                // This overload reports the frame, but handleUri only logs isForMainFrame. The
                // overload below always passes true.
                return handleUri(view, request.url, request.isForMainFrame)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUri(view, Uri.parse(url), true)
            }

        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Goes back through the page history until none is left, and only then closes the
        // activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupWebView()
        val url = savedInstanceState
            ?.getString(BUNDLE_KEY_LAST_URL)
            ?: intent.getStringExtra(EXTRA_URL)
        // The saved URL takes priority over the extra, so a rotation reopens the last page instead
        // of the starting one.
        binding.webView.loadUrl(requireNotNull(url))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved before a page has a URL, and the next onCreate then falls back to the
        // intent extra.
        binding.webView.url?.let { url ->
            outState.putString(BUNDLE_KEY_LAST_URL, url)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_browser, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            // Calls the superclass directly, skipping the override above, so the up arrow closes
            // the screen without walking the WebView history.
            @Suppress("DEPRECATION") super.onBackPressed()
            true
        }
        R.id.action_share -> {
            // Returns false, and so does not consume the item, when no page has loaded yet.
            binding.webView.url?.let { url ->
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, url)
                    startActivity(Intent.createChooser(this, getString(R.string.share_btn)))
                }
                true
            } ?: false
        }
        R.id.action_copy_link -> {
            // Puts the current page URL on the clipboard under the label "Product url", and does
            // nothing while the view has no URL.
            binding.webView.url?.let { url ->
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("Product url", url))
                true
            } ?: false
        }
        R.id.action_refresh -> {
            binding.webView.reload()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

}
