/*
 * Turns a custom-scheme link string into an Intent for one of the app's screens, paired with the
 * analytics screen it counts as, and wraps both in a DeepLink. parse first checks the scheme. It
 * then picks a branch by the lowercased host and reads that branch's query parameters to build the
 * Intent. Finally it copies every query parameter and the three utm values into the result. Null
 * input, a wrong scheme, an unknown host or a missing required id all yield null, so callers must
 * handle a null result.
 */
package app.deeplink

import app.analytics.AnalyticsScreen
import android.content.Context
import android.content.Intent
import android.net.Uri
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.TrackingObject
import gartetra.trendy.ui.categories.CategoryActivity
import gartetra.trendy.ui.main.MainActivity
import gartetra.trendy.ui.productdetail.ProductDetailActivity
import gartetra.trendy.ui.products.ProductsListActivity
import gartetra.trendy.ui.products.SimpleProductListActivity

class DeepLinkParser(private val context: Context) {

    /**
     * Result of a successful parse; the campaign, medium and source fields stay null unless the
     * link carried the matching utm parameter.
     */
    class DeepLink(val intent: Intent, val screen: AnalyticsScreen) {

        var campaign: String? = null
        var medium: String? = null
        var source: String? = null

        /**
         * Holds each query parameter of the link by name, filled in by parse.
         */
        private val parameters: MutableMap<String, String?> = mutableMapOf();

        fun putParameter(key: String, value: String?) {
            parameters[key] = value
        }
    }

    fun parse(uriString: String?): DeepLink? {
        // Uri.parse does not return null for a string, so uri is null only when uriString is null.
        val uri = uriString?.let(Uri::parse)

        if (uri == null || uri.scheme != "glamitrendy") {
            return null
        } else {
            // The host is lowercased so that, for example, both HOME and home select the home
            // branch.
            val action = uri.host?.lowercase()
            val (intent, screen) = when (action) {
                "home" -> {
                    MainActivity.createIntent(context) to AnalyticsScreen.HOME
                }

                "detail" -> {
                    // A missing or non-numeric itemId, such as itemId=abc, makes the whole parse
                    // return null rather than opening the screen.
                    val itemId = uri.getQueryParameter("itemId")?.toIntOrNull()
                        ?: return null

                    val intent = ProductDetailActivity.createIntent(
                        context,
                        TrackingObject.ORIGIN_DEEPLINK,
                        itemId,
                    )
                    intent to AnalyticsScreen.PRODUCT_DETAIL
                }

                "products" -> {
                    val filters = ProductFiltersHolder().apply { parseFromUri(uri) }
                    val title = uri.getQueryParameter("title")
                    val intent = ProductsListActivity.createIntent(context, title, filters)
                    intent to AnalyticsScreen.PRODUCT_LIST
                }

                "category" -> {
                    // The category id is required in the same way as itemId, while name may be
                    // null.
                    val id = uri.getQueryParameter("id")?.toIntOrNull()
                        ?: return null
                    val name = uri.getQueryParameter("name")
                    val intent = CategoryActivity.createIntent(context, id, name, false)
                    intent to AnalyticsScreen.CATEGORIES
                }

                "likes" -> {
                    MainActivity.createIntent(context, TAB_LIKES) to AnalyticsScreen.LIKES
                }

                "discounts" -> {
                    // Discounts open the likes tab with its second page active.
                    MainActivity.createIntent(context, TAB_LIKES)
                        .putExtra("active-tab", 1) to AnalyticsScreen.LIKES
                }

                "notifications" -> {
                    MainActivity.createIntent(context, TAB_NOTIFICATIONS) to
                            AnalyticsScreen.NOTIFICATIONS
                }

                "details" -> {
                    // Non-numeric entries are dropped rather than fatal: itemIds=3,x,7 gives [3,
                    // 7]. Only an absent itemIds returns null; itemIds=x gives an empty list.
                    val itemIds = uri.getQueryParameter("itemIds")
                        ?.split(",")
                        ?.mapNotNull(String::toIntOrNull)
                        ?: return null
                    val title = uri.getQueryParameter("title")
                    val intent = SimpleProductListActivity.createIntent(context, ArrayList(itemIds), title)
                    intent to AnalyticsScreen.SIMPLE_PRODUCT_LIST
                }

                else -> return null
            }
            return DeepLink(intent, screen).apply {
                // Keep the original query parameters.
                for (key in uri.queryParameterNames) {
                    // getQueryParameter returns the first value of a repeated key, so later
                    // duplicates are not kept.
                    putParameter(key, uri.getQueryParameter(key))
                }
                // Forward utm parameters.
                val campaign = uri.getQueryParameter("utm_c")
                val medium = uri.getQueryParameter("utm_m")
                val source = uri.getQueryParameter("utm_s")

                if (campaign != null) this.campaign = campaign
                if (medium != null) this.medium = medium
                if (source != null) this.source = source
            }
        }
    }

    companion object {
        private const val TAB_LIKES = 2
        private const val TAB_NOTIFICATIONS = 3
    }
}
