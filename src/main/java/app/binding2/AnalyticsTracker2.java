/*
 * Sends app analytics to Firebase Analytics. Every event ends in logEvent, which passes a name and
 * a Bundle straight to the FirebaseAnalytics instance taken once in the constructor. logItemAction
 * and logPurchase build their bundles from an item and a screen, and logScreenView sends a
 * screen_view event. setUserProperties copies three values into user-level properties: the user id
 * from AuthPreferences, the app language from LocaleManager and the stored gender. The Region
 * value is read from the stored app language, so setUserProperties must be called again after that
 * language changes to keep the property current.
 */
package app.binding2;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.AnalyticsScreen;
import app.result.ItemAction;
import app.session.AuthPreferences;
import app.session.Gender;
import gartetra.trendy.network.model.Item;

import kotlin.NoWhenBranchMatchedException;

public final class AnalyticsTracker2 {
    private final AuthPreferences apiClient;
    private final Context context;
    private final FirebaseAnalytics firebaseAnalytics;
    private final AppPreferences preferences;

    public AnalyticsTracker2(Context context, AppPreferences appPreferences, AuthPreferences client) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "client");
        this.context = context;
        this.preferences = appPreferences;
        this.apiClient = client;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Returns the current app language code from LocaleManager, for example cs or hu, not a
     * country code; this is the value the Region user property carries.
     */
    private final String getRegionCode() {
        return LocaleManager.INSTANCE.getCurrentLanguage(this.context);
    }

    /**
     * Fills in defaults for the five-argument logItemAction: when bit 16 of mask is set, the
     * bundle argument is replaced by null before the call. The marker argument is never read.
     */
    public static void logItemAction$default(AnalyticsTracker2 tracker, int itemId, String category, ItemAction itemAction, AnalyticsScreen analyticsScreen, Bundle bundle, int mask, Object marker) {
        if ((mask & 16) != 0) {
            bundle = null;
        }
        tracker.logItemAction(itemId, category, itemAction, analyticsScreen, bundle);
    }

    /**
     * Hands null to setDefaultParameters, which Firebase takes as clearing the default event
     * parameters set earlier.
     */
    public final void resetDefaultParameters() {
        setDefaultParameters(null);
    }

    public final void logEvent(String event, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        this.firebaseAnalytics.logEvent(event, bundle);
    }

    /** The same with no extra parameters. */
    public final void logItemAction(int itemId, String category, ItemAction itemAction, AnalyticsScreen analyticsScreen) {
        logItemAction(itemId, category, itemAction, analyticsScreen, null);
    }

    /**
     * Builds an item_like, item_dislike, item_unlike or item_undislike event from the action. The
     * base keys are item_id, content_type fixed to product, and screen_name from the screen's
     * toString. item_category is added only for a non-null, non-empty category. The extra bundle
     * is merged last, so its keys override the base ones: an extra screen_name of detail replaces
     * the screen's own name.
     */
    public final void logItemAction(int itemId, String category, ItemAction itemAction, AnalyticsScreen analyticsScreen, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemAction, "action");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsScreen, "screen");
        Bundle params = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("item_id", Integer.valueOf(itemId)), kotlin.TuplesKt.to("content_type", "product"), kotlin.TuplesKt.to("screen_name", analyticsScreen.toString()));
        if (category != null && category.length() != 0) {
            params.putString("item_category", category);
        }
        // Any ItemAction other than these four throws NoWhenBranchMatchedException before anything
        // is logged.
        String eventName = switch (itemAction) {
            case LIKE -> "item_like";
            case DISLIKE -> "item_dislike";
            case UNLIKE -> "item_unlike";
            case UNDISLIKE -> "item_undislike";
            default -> throw new NoWhenBranchMatchedException();
        };
        if (bundle != null) {
            params.putAll(bundle);
        }
        logEvent(eventName, params);
    }

    public final void setUserProperties() {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        // A user id of -1 is passed as null, which clears the Firebase user id instead of sending
        // -1.
        firebaseAnalytics.setUserId(this.apiClient.getUserId() != -1 ? String.valueOf(this.apiClient.getUserId()) : null);
        firebaseAnalytics.setUserProperty("Region", getRegionCode());
        // Gender.UNKNOWN is the fallback handed to the preferences; a null result is still guarded
        // and sent as a null property.
        Gender gender = this.preferences.getGender(Gender.UNKNOWN);
        firebaseAnalytics.setUserProperty("GenderInApp", gender != null ? gender.toString() : null);
    }

    public final void setDefaultParameters(Bundle bundle) {
        this.firebaseAnalytics.setDefaultEventParameters(bundle);
    }

    public final void logScreenView(String screenName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenName, "screenName");
        this.firebaseAnalytics.logEvent("screen_view", androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("screen_name", screenName)));
    }

    /**
     * Logs a purchase event. item_id is sent as a string and value is the item's cpc. Both origin
     * and screen_name carry the screen's toString, or null when the screen is null. currency may
     * be null too, since only item and transactionId are checked.
     */
    public final void logPurchase(Item item, AnalyticsScreen analyticsScreen, String currency, String transactionId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        logEvent("purchase", androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("item_id", "" + item.getItemId()), kotlin.TuplesKt.to("item_name", item.getName()), kotlin.TuplesKt.to("item_category", item.getCategory()), kotlin.TuplesKt.to("origin", analyticsScreen != null ? analyticsScreen.toString() : null), kotlin.TuplesKt.to("currency", currency), kotlin.TuplesKt.to("value", item.getCpc()), kotlin.TuplesKt.to("transaction_id", transactionId), kotlin.TuplesKt.to("screen_name", analyticsScreen != null ? analyticsScreen.toString() : null)));
    }
}
