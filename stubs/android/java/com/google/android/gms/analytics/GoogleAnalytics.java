/*
 * Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), which the
 * registries do not serve. Only the members the app calls; a tracker logs its hits and sends
 * nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

/** Hands out trackers for a tracking id. */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
