/*
 * Turns a raw link string into a Found or NotFound destination and publishes it in a state flow
 * that the activity observes. Parsing marks any referenced notification read in the background and
 * rejects links whose region conflicts with the user's state. It may also sign an unauthorized
 * user in anonymously under the link's region, then records analytics. The destination stays set
 * until clearPending resets it.
 */
package gartetra.trendy.ui.deeplink

import app.analytics.AnalyticsEvent
import app.analytics.UserType
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.session.AuthPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.Logger
import app.integration.AbTestManager
import app.integration.ApplicationLaunchStarter
import app.integration.ViewedItemTracker
import app.deeplink.DeepLinkParser as DeeplinkParser
import app.deeplink.DeepLinkParser.DeepLink
import app.likes.NotificationsRepository
import app.deeplink2.DeeplinkUiState
import app.binding2.AnalyticsTracker
import app.binding2.AppPreferences
import app.binding2.AnalyticsTracker2 as FirebaseUtils
import app.binding2.LanguageChanger
import app.binding2.LocaleManager
import app.binding2.SessionPreferences

class DeeplinkViewModel(
    private val appPreferences: AppPreferences,
    private val client: AuthPreferences,
    private val deeplinkParser: DeeplinkParser,
    private val firebaseUtils: FirebaseUtils,
    private val analyticsUtils: AnalyticsTracker,
    private val sessionManager: ViewedItemTracker,
    private val externalScope: CoroutineScope,
    private val regionHelper: LanguageChanger,
    private val sessionPreferences: SessionPreferences,
    private val workManagerLauncher: ApplicationLaunchStarter,
    private val notificationsRepository: NotificationsRepository,
    private val abTestsManager: AbTestManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _state = MutableStateFlow(DeeplinkUiState())
    val stateFlow = _state.asStateFlow()

    /**
     * This is true only when a Boolean true is saved under the key; absence or any other value
     * gives false.
     */
    private val fromNotification: Boolean =
        savedStateHandle.get<Any>("notification_intent") == true

    private val notificationFlags: IntArray? =
        savedStateHandle["notification_flags"]

    private fun parseDeeplink(rawUrl: String): DeepLink? {
        val uri = Uri.parse(rawUrl)
        // A notificationId that is missing or not an integer is skipped. A valid one is marked
        // read on externalScope, even if parsing later fails, and any failure is only logged.
        val notificationId = uri.getQueryParameter("notificationId")?.toIntOrNull()
        if (notificationId != null) {
            externalScope.launch {
                try {
                    notificationsRepository.markNotificationsRead(notificationId)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }

        // On a parse failure, null is returned before region checks, analytics or flags.
        val deepLink = deeplinkParser.parse(rawUrl) ?: run {
            return null
        }

        // Normalizes country codes in the region parameter to language codes
        val region = uri.getQueryParameter("region")?.let {
            // Example: "cz" becomes "cs" and is kept only if LocaleManager has a country code for
            // "cs". Otherwise region is null, just as when the parameter is absent.
            when (it) {
                "si" -> "sl"
                "gr" -> "el"
                "ee" -> "et"
                "cz" -> "cs"
                else -> it
            }
        }?.takeIf { LocaleManager.INSTANCE.getCountryCode(it) != null }

        // There are four cases. Unauthorized with no region is rejected. Authorized with a region
        // that is not the default language is rejected. Unauthorized with a region signs in
        // anonymously. Authorized with no region or a matching region passes.
        val authorized = appPreferences.isAuthorized()
        if (!authorized && region == null) {
            Logger.debug("Deeplink ignored. User is unauthorized & deeplink is missing region info.")
            return null
        } else if (authorized && region != null && LocaleManager.INSTANCE.getDefaultLanguage() != region) {
            Logger.debug("Deeplink is for a different region: $region")
            return null
        } else if (!authorized && region != null) {
            Logger.debug("User signed-in as anonymous user. Switching language to $region.")
            // After these steps the user counts as authorized, so later links take the authorized
            // checks.
            regionHelper.changeLanguage(region)
            sessionPreferences.setGaUserDimension(UserType.NOT_REGISTERED_USER)
            client.isAnonymous = true
            appPreferences.setUnknownLanguageResolved(true)
            appPreferences.setIntroDisplayed(true)
            appPreferences.setAuthorized(true)
            abTestsManager.fetchAbTests(true)
        }

        analyticsUtils.setCustomDimensions(
            deepLink.source,
            deepLink.medium,
            deepLink.campaign
        )

        // This runs only for links that passed every check above.
        if (fromNotification) {
            analyticsUtils.sendEvent(
                deepLink.screen,
                AnalyticsEvent.NOTIFICATION_APP_OPEN
            )
            applyNotificationFlags()
        }

        return deepLink
    }

    private fun applyNotificationFlags() {
        val flags = notificationFlags
        if (flags == null) {
            Logger.warn("No flags passed with a notification.")
            return
        }

        // Each flag goes to trackItemId in array order; an empty array tracks nothing.
        for (flag in flags) {
            sessionManager.trackItemId(flag)
        }
    }

    fun clearPending() {
        _state.update { it.copy(destination = null) }
    }

    fun submitDeeplink(rawUrl: String?) {
        // The launch is queued with the raw value, null included, before parsing.
        workManagerLauncher.enqueueLaunch(rawUrl)

        val parsed = rawUrl?.let { parseDeeplink(it) }

        val destination =
            if (parsed != null) DeeplinkResult.Found(parsed)
            else DeeplinkResult.NotFound

        // Setting the destination is what triggers the activity's dispatch.
        _state.update { it.copy(destination = destination) }
    }

    fun reportTimeout() {
        firebaseUtils.logEvent("dynamic_link_timeout", null)
    }
}
