/*
 * Handles the result of connecting to the install referrer service for InstallReferrerFetcher.
 * Code 0 reads the referrer, hands it to the fetcher's broadcast and to analytics, and marks it
 * checked. Code 2 marks it checked without reading it. Other codes change nothing, so a later
 * fetch tries again.
 */
package app.integration;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import timber.log.Timber;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    final InstallReferrerClient client;
    final InstallReferrerFetcher fetcher;

    ReferrerStateListener(InstallReferrerClient client, InstallReferrerFetcher fetcher) {
        this.client = client;
        this.fetcher = fetcher;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode != 0) {
            if (responseCode == 2) {
                InstallReferrerFetcher.access$getAppPreferences$p(this.fetcher).setInstallReferrerChecked(true);
                this.client.endConnection();
            }
        } else {
            try {
                ReferrerDetails referrerData = this.client.getInstallReferrer();
                String referrer = referrerData.getInstallReferrer();
                // The broadcast is posted even when referrer is null; only the analytics call is
                // skipped for null.
                InstallReferrerFetcher.access$postReferrerBroadcast(this.fetcher, referrer);
                if (referrer != null) {
                    InstallReferrerFetcher.access$getAnalyticsUtils$p(this.fetcher).sendReferrer(referrer);
                }
                InstallReferrerFetcher.access$getAppPreferences$p(this.fetcher).setInstallReferrerChecked(true);
                this.client.endConnection();
            } catch (RemoteException e) {
                Timber.e(e, "Failed to read referrer data.");
                this.client.endConnection();
            }
        }
    }

    /**
     * Disconnects are ignored, and no reconnect is attempted.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
