/*
 * Sends analytics hits to Google Analytics through one Tracker, and passes screen views, purchases
 * and raw events to the Firebase helper given as firebaseUtils. The constructor calls initTracker,
 * which builds the tracker from string resources or leaves it null. Every Google Analytics path
 * checks for null and skips the hit, while the Firebase calls still run. Event and screen hits
 * read the session dimension and stored gender fresh each time and attach them as custom
 * dimensions 1 and 2.
 */
package app.binding2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.R
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import gartetra.trendy.network.model.Item

class AnalyticsTracker(context: Context, private val sessionPreferences: SessionPreferences, private val appPreferences: AppPreferences, private val firebaseUtils: AnalyticsTracker2) {
    /**
     * Null when the tracking number resource is empty; each sender treats null as Google Analytics
     * being off.
     */
    private var tracker: Tracker? = null
    /**
     * Set on every initTracker call, even when the tracker stays null, so sendPurchase can still
     * pass it to Firebase.
     */
    private var trackingName: String? = null

    init {
        initTracker(context)
    }

    private fun addUserParams(trackerBuilder: HitBuilders.ScreenViewBuilder) {
        val dimension = sessionPreferences.getGaUserDimension()
        val gender = appPreferences.getGender(null)

        if (dimension != null) {
            trackerBuilder.setCustomDimension(1, dimension)
        }

        if (gender != null) {
            trackerBuilder.setCustomDimension(2, gender.toString())
        }
    }

    /**
     * Parse gatid from shopUrl or generate a GATID based on hashed data
     *
     * @param item Product for which gatid should be parsed or generated
     */
    private fun resolveGatid(item: Item?): String {
        requireNotNull(item)
        // Uses the gatid query parameter of the shop URL when present, so a shop URL ending in
        // ?gatid=abc gives abc. Otherwise it hashes the item id, the current millisecond time and
        // a random int, so the fallback differs between calls. requireNotNull throws
        // IllegalArgumentException for a null item.
        return Uri.parse(item.urls.shop).getQueryParameter("gatid")
            ?: Hashing.hash("" + item.itemId + System.currentTimeMillis() + kotlin.random.Random.nextInt())
    }

    fun initTracker(context: Context) {
        trackingName = context.getString(R.string.ga_tag)

        val trackingNumber = context.getString(R.string.ga_tracking_number)
        // With no tracking number the tracker is dropped, so later hits are skipped until
        // initTracker runs again with one.
        if (trackingNumber.isEmpty()) {
            tracker = null
            return
        }

        // The previous tracker, if any, stops auto activity tracking before it is replaced.
        tracker?.enableAutoActivityTracking(false)

        val analytics = GoogleAnalytics.getInstance(context.applicationContext)
        val newTracker = analytics.newTracker(trackingNumber)
        newTracker.enableExceptionReporting(true)
        newTracker.enableAutoActivityTracking(true)
        newTracker.enableAdvertisingIdCollection(true)
        tracker = newTracker
    }

    fun sendEventWithValue(screen: AnalyticsScreen, event: AnalyticsEvent, value: Int) {
        // The number is sent as the event label text, so 5 becomes the label "5", not a numeric
        // event value.
        sendEvent(screen, event, value.toString())
    }

    fun sendEvent(screen: AnalyticsScreen, action: AnalyticsEvent, label: String? = null) {
        sendEventRaw(screen.toString(), action.toString(), label)
    }

    fun sendEventRaw(category: String, action: String, label: String?) {
        val theTracker = tracker ?: return

        val trackerBuilder = HitBuilders.EventBuilder()
            .setCategory(category)
            .setAction(action)

        if (label != null) {
            trackerBuilder.setLabel(label)
        }

        val dimension = sessionPreferences.getGaUserDimension()
        val gender = appPreferences.getGender(null)

        if (dimension != null) {
            trackerBuilder.setCustomDimension(1, dimension)
        }

        if (gender != null) {
            trackerBuilder.setCustomDimension(2, gender.toString())
        }

        theTracker.send(trackerBuilder.build())
    }

    fun logFirebaseEvent(event: String, bundle: Bundle? = null) {
        firebaseUtils.logEvent(event, bundle)
    }

    /** [sendEvent] under the names some callers use. */
    fun logEvent(screen: AnalyticsScreen, action: AnalyticsEvent, label: String? = null) = sendEvent(screen, action, label)

    fun sendLabeledEvent(screen: AnalyticsScreen, action: AnalyticsEvent, label: String?) = sendEvent(screen, action, label)

    /** [sendScreenView] under the names some callers use. */
    fun trackScreen(screen: AnalyticsScreen) = sendScreenView(screen)

    fun trackScreenView(screen: AnalyticsScreen) = sendScreenView(screen)

    fun sendScreenView(screen: AnalyticsScreen) {
        // Firebase gets the screen view first, whether or not the tracker exists.
        firebaseUtils.logScreenView(screen.toString())

        if (tracker != null) {
            val trackerBuilder = HitBuilders.ScreenViewBuilder()
            addUserParams(trackerBuilder)

            val analyticsTracker = tracker
            // The screen name stays set on the tracker, so later hits from it also carry this
            // screen until another one is set.
            analyticsTracker?.setScreenName(screen.toString())
            analyticsTracker?.send(trackerBuilder.build())
        }
    }

    fun sendPurchase(screen: AnalyticsScreen, item: Item) {
        // Logged to Firebase before the tracker check, so purchases reach Firebase even when
        // Google Analytics is off.
        firebaseUtils.logPurchase(item, screen, trackingName, resolveGatid(item))

        val analyticsTracker = tracker ?: return

        // One unit priced at the item's cpc, which is also the transaction revenue below; the
        // screen name doubles as the product category.
        val productBuilder = Product()
            .setId(item.itemId.toString())
            .setName(item.name)
            .setCategory(screen.toString())
            .setPrice(item.cpc.toDouble())
            .setQuantity(1)

        if (item.brand.name != null) {
            productBuilder.setBrand(item.brand.name)
        }

        val productAction = ProductAction("purchase").apply {
            setTransactionId(resolveGatid(item))
            setTransactionRevenue(item.cpc.toDouble())
        }

        val trackerBuilder = HitBuilders.ScreenViewBuilder()
            .addProduct(productBuilder)
            .setProductAction(productAction)

        addUserParams(trackerBuilder)

        analyticsTracker.setScreenName(screen.toString())
        analyticsTracker.send(trackerBuilder.build())
    }

    fun setUserId(userId: Int?) {
        if (userId != null) {
            // Stored on the tracker and attached to later hits; a null id leaves any earlier value
            // in place.
            tracker?.set("&uid", userId.toString())
        }
    }

    fun setCustomDimensions(source: String?, medium: String?, campaign: String?) {
        // Each non-null argument is set on the tracker and kept for later hits; a null argument
        // leaves the previous value unchanged.
        val analyticsTracker = tracker ?: return

        if (source != null) {
            analyticsTracker.set("&cs", source)
        }

        if (medium != null) {
            analyticsTracker.set("&cm", medium)
        }

        if (campaign != null) {
            analyticsTracker.set("&cn", campaign)
        }
    }

    fun sendReferrer(referrerUrl: String) {
        // Parses campaign parameters from the referrer URL into one screen view hit; unlike
        // sendScreenView, it adds no custom dimensions.
        tracker?.send(
            HitBuilders.ScreenViewBuilder()
                .setCampaignParamsFromUrl(referrerUrl)
                .build()
        )
    }
}
