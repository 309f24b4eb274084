package app.integration;

import android.os.RemoteException;

/**
 * Handles the connection result of the referrer client started by InstallReferrerFetcher.
 */
public final class ReferrerStateListener implements F0.c_2 {
    final F0.a_2 client;
    final InstallReferrerFetcher fetcher;

    ReferrerStateListener(F0.a_2 client, InstallReferrerFetcher fetcher) {
        this.client = client;
        this.fetcher = fetcher;
    }

    @Override
    public void a(int responseCode) {
        // Only codes 0 and 2 set the checked flag and end the client. Any other code leaves both
        // as they are, so a later fetch retries.
        if (responseCode != 0) {
            if (responseCode == 2) {
                InstallReferrerFetcher.access$getAppPreferences$p(this.fetcher).setInstallReferrerChecked(true);
                this.client.a();
            }
        } else {
            try {
                F0.d_2 referrerData = this.client.b();
                String referrer = referrerData.a();
                // The broadcast is posted even for a null referrer. Only the analytics call skips
                // null.
                InstallReferrerFetcher.access$postReferrerBroadcast(this.fetcher, referrer);
                if (referrer != null) {
                    InstallReferrerFetcher.access$getAnalyticsUtils$p(this.fetcher).sendReferrer(referrer);
                }
                InstallReferrerFetcher.access$getAppPreferences$p(this.fetcher).setInstallReferrerChecked(true);
                this.client.a();
            } catch (RemoteException e) {
                w6.a_2.a.d(e, "Failed to read referrer data.");
            }
        }
    }

    @Override
    public void b() {
    }
}
