/*
 * Assigns the analytics tracker straight to VeldeNixFragment's public analyticsUtils field.
 */
package app.veldenix;

import app.binding2.AnalyticsTracker;

public abstract class AnalyticsUtilsInjector {

    public static void setAnalyticsUtils(VeldeNixFragment instance, AnalyticsTracker analyticsUtils) {
        instance.analyticsUtils = analyticsUtils;
    }
}
