package app.binding2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.R
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import gartetra.trendy.network.model.Item

/**
 * Every tracker send is skipped while tracker is null, which happens when the tracking number
 * resource is empty. Firebase calls still run.
 */
class AnalyticsTracker(context: Context, private val sessionPreferences: SessionPreferences, private val appPreferences: AppPreferences, private val firebaseUtils: AnalyticsTracker2) {
    private var tracker: z1.k_2? = null
    private var trackingName: String? = null

    init {
        initTracker(context)
    }

    /**
     * Custom dimension 1 carries the stored user dimension and dimension 2 the gender. Each is set
     * only when a value is stored.
     */
    private fun addUserParams(trackerBuilder: z1.h_2) {
        val dimension = sessionPreferences.getGaUserDimension()
        val gender = appPreferences.getGender(null)

        if (dimension != null) {
            trackerBuilder.e(1, dimension)
        }

        if (gender != null) {
            trackerBuilder.e(2, gender.toString())
        }
    }

    /**
     * Parse gatid from shopUrl or generate a GATID based on hashed data
     *
     * @param item Product for which gatid should be parsed or generated
     */
    private fun resolveGatid(item: Item?): String {
        // A null item throws IllegalArgumentException.
        requireNotNull(item)
        // A gatid query parameter in the shop URL wins. Otherwise the hash includes the current
        // time, so two calls for the same item can return different values.
        return Uri.parse(item.urls.shop).getQueryParameter("gatid")
            ?: Hashing.hash("" + item.itemId + System.currentTimeMillis() + L5.c_2.n.b())
    }

    fun initTracker(context: Context) {
        trackingName = context.getString(R.string.ga_tag)

        val trackingNumber = context.getString(R.string.ga_tracking_number)
        if (trackingNumber.isEmpty()) {
            tracker = null
            return
        }

        // The previous tracker, if any, gets e(false) before it is replaced.
        tracker?.e(false)

        val analytics = z1.d_2.i(context.applicationContext)
        val newTracker = analytics.k(trackingNumber)
        newTracker.f(true)
        newTracker.e(true)
        newTracker.c(true)
        tracker = newTracker
    }

    fun sendEventWithValue(category: AnalyticsScreen, action: AnalyticsEvent, value: Int) {
        sendEvent(category, action, value.toString())
    }

    fun sendEvent(category: AnalyticsScreen, action: AnalyticsEvent, message: String? = null) {
        sendEventRaw(category.toString(), action.toString(), message)
    }

    fun sendEventRaw(category: String, action: String, message: String?) {
        val theTracker = tracker ?: return

        val trackerBuilder = z1.e_2()
            .i(category)
            .h(action)

        if (message != null) {
            trackerBuilder.j(message)
        }

        // These are the same dimension slots as addUserParams, which takes a different builder
        // type.
        val dimension = sessionPreferences.getGaUserDimension()
        val gender = appPreferences.getGender(null)

        if (dimension != null) {
            trackerBuilder.e(1, dimension)
        }

        if (gender != null) {
            trackerBuilder.e(2, gender.toString())
        }

        theTracker.h(trackerBuilder.b())
    }

    fun logFirebaseEvent(event: String, bundle: Bundle? = null) {
        firebaseUtils.logEvent(event, bundle)
    }

    fun sendScreenView(screen: AnalyticsScreen) {
        firebaseUtils.logScreenView(screen.toString())

        if (tracker != null) {
            val trackerBuilder = z1.h_2()
            addUserParams(trackerBuilder)

            val analyticsTracker = tracker
            analyticsTracker?.y(screen.toString())
            analyticsTracker?.h(trackerBuilder.b())
        }
    }

    fun sendPurchase(screen: AnalyticsScreen, item: Item) {
        // Firebase is logged before the null-tracker return, so purchases reach Firebase even
        // without a tracker.
        firebaseUtils.logPurchase(item, screen, trackingName, resolveGatid(item))

        val analyticsTracker = tracker ?: return

        val productBuilder = A1.a_2()
            .c(item.itemId.toString())
            .d(item.name)
            .b(screen.toString())
            .e(item.cpc)
            .f(1)

        if (item.brand.name != null) {
            productBuilder.a(item.brand.name)
        }

        val productAction = A1.b_2("purchase").apply {
            // resolveGatid runs again here. With no gatid in the URL, the result can differ from
            // the value passed to Firebase above.
            a(resolveGatid(item))
            b(item.cpc)
        }

        val trackerBuilder = z1.h_2()
            .a(productBuilder)
            .f(productAction)

        addUserParams(trackerBuilder)

        analyticsTracker.y(screen.toString())
        analyticsTracker.h(trackerBuilder.b())
    }

    fun setUserId(userId: Int?) {
        if (userId != null) {
            // A null id leaves any previously set "&uid" in place.
            tracker?.m("&uid", userId.toString())
        }
    }

    /**
     * Each null argument leaves the earlier value for that key on the tracker unchanged.
     */
    fun setCustomDimensions(source: String?, medium: String?, campaign: String?) {
        val analyticsTracker = tracker ?: return

        if (source != null) {
            analyticsTracker.m("&cs", source)
        }

        if (medium != null) {
            analyticsTracker.m("&cm", medium)
        }

        if (campaign != null) {
            analyticsTracker.m("&cn", campaign)
        }
    }

    fun sendReferrer(referrerUrl: String) {
        tracker?.h(
            z1.h_2()
                .d(referrerUrl)
                .b()
        )
    }
}
