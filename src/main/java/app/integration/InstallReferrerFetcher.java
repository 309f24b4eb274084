/*
 * Reads the Play install referrer once per install and passes it to analytics.
 * fetchInstallReferrer checks a preference flag, then connects an InstallReferrerClient on a
 * single background thread. ReferrerStateListener reads the referrer, calls back into
 * postReferrerBroadcast and the analytics tracker, and sets the flag. The referrer is handed to
 * CampaignTrackingReceiver on the main thread. The static access methods let the listener reach
 * the private fields and postReferrerBroadcast.
 */
package app.integration;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.binding2.AnalyticsTracker;
import app.binding2.AppPreferences;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import timber.log.Timber;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class InstallReferrerFetcher {
    private final AnalyticsTracker analyticsUtils;
    private final AppPreferences appPreferences;
    private final Context context;
    /**
     * A single-thread executor made per instance; connection starts run on it one at a time, off
     * the caller's thread.
     */
    private final Executor executor;

    public static final AnalyticsTracker access$getAnalyticsUtils$p(InstallReferrerFetcher $this) {
        return $this.analyticsUtils;
    }

    public static final AppPreferences access$getAppPreferences$p(InstallReferrerFetcher $this) {
        return $this.appPreferences;
    }

    public static final void access$postReferrerBroadcast(InstallReferrerFetcher $this, String referrer) {
        $this.postReferrerBroadcast(referrer);
    }

    public InstallReferrerFetcher(Context context, AppPreferences appPreferences, AnalyticsTracker analyticsUtils) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsUtils, "analyticsUtils");
        this.context = context;
        this.appPreferences = appPreferences;
        this.analyticsUtils = analyticsUtils;
        Executor executor = Executors.newSingleThreadExecutor();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadExecutor(...)");
        this.executor = executor;
    }

    /**
     * A SecurityException from starting the connection is logged and the connection is ended. The
     * checked flag stays unset, so a later call tries again.
     */
    private static final void fetchInstallReferrer$lambda0(InstallReferrerFetcher this$0, InstallReferrerClient referrerClient) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNull(referrerClient);
            this$0.startReferrerConnection(referrerClient);
        } catch (SecurityException e) {
            Timber.e("Failed to get install referrer");
            referrerClient.endConnection();
        }
    }

    private final void startReferrerConnection(InstallReferrerClient referrerClient) {
        referrerClient.startConnection(new ReferrerStateListener(referrerClient, this));
    }

    private final void postReferrerBroadcast(String referrer) {
        // Posts to the main looper so the receiver runs on the main thread, whichever thread the
        // listener callback used.
        new Handler(Looper.getMainLooper()).post(() -> postReferrerBroadcast$lambda1(referrer, this));
    }

    // Hands the referrer to the install referrer receiver as if Play had broadcast it
    private static final void postReferrerBroadcast$lambda1(String $referrer, InstallReferrerFetcher this$0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        new CampaignTrackingReceiver().onReceive(this$0.context.getApplicationContext(), new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", $referrer));
    }

    public final void fetchInstallReferrer() {
        // Once the flag is set, no client is built. Each call before that builds a new client and
        // starts another connection.
        if (!this.appPreferences.isInstallReferrerChecked()) {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this.context).build();
            this.executor.execute(() -> fetchInstallReferrer$lambda0(this, referrerClient));
        }
    }
}
