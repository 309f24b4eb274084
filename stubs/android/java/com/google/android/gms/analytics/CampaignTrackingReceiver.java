/*
 * Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which the
 * registries do not serve. Only the members the app calls; a tracker logs its hits and sends
 * nothing.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Takes the Play install-referrer broadcast; logs the campaign it carries. */
public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("GAv4", "campaign referrer: " + intent.getStringExtra("referrer"));
    }
}
