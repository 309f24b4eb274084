package app.integration;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.binding2.AnalyticsTracker;
import app.binding2.AppPreferences;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Fetches the install referrer until the preference flag says it has been checked. It then replays
 * the referrer as a broadcast and sends it to analytics.
 */
public final class InstallReferrerFetcher {
    private final AnalyticsTracker analyticsUtils;
    private final AppPreferences appPreferences;
    private final Context context;
    private final Executor executor;

    /**
     * These static bridges let ReferrerStateListener reach the private fields and method.
     */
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
        H5.l_2.f(context, "context");
        H5.l_2.f(appPreferences, "appPreferences");
        H5.l_2.f(analyticsUtils, "analyticsUtils");
        this.context = context;
        this.appPreferences = appPreferences;
        this.analyticsUtils = analyticsUtils;
        // A single thread runs connection starts one after another, off the caller's thread.
        Executor executor = Executors.newSingleThreadExecutor();
        H5.l_2.e(executor, "newSingleThreadExecutor(...)");
        this.executor = executor;
    }

    private static final void fetchInstallReferrer$lambda0(InstallReferrerFetcher this$0, F0.a_2 referrerClient) {
        H5.l_2.f(this$0, "this$0");
        try {
            H5.l_2.c(referrerClient);
            this$0.startReferrerConnection(referrerClient);
        } catch (SecurityException e) {
            w6.a_2.a.b("Failed to get install referrer");
            referrerClient.a();
        }
    }

    private final void startReferrerConnection(F0.a_2 referrerClient) {
        referrerClient.d(new ReferrerStateListener(referrerClient, this));
    }

    private final void postReferrerBroadcast(String referrer) {
        // The receiver is invoked on the main looper, whichever thread the listener callback
        // arrives on.
        new Handler(Looper.getMainLooper()).post(() -> postReferrerBroadcast$lambda1(referrer, this));
    }

    // Hands the referrer to the install referrer receiver as if Play had broadcast it
    private static final void postReferrerBroadcast$lambda1(String $referrer, InstallReferrerFetcher this$0) {
        H5.l_2.f(this$0, "this$0");
        new z1.a_2().onReceive(this$0.context.getApplicationContext(), new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", $referrer));
    }

    public final void fetchInstallReferrer() {
        // Until the listener sets the flag, each call builds and connects a new client.
        if (!this.appPreferences.isInstallReferrerChecked()) {
            F0.a_2 referrerClient = F0.a_2.c(this.context).a();
            this.executor.execute(() -> fetchInstallReferrer$lambda0(this, referrerClient));
        }
    }
}
