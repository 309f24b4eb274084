/*
 * Static setter that stores an AnalyticsTracker in a HomeFragment's analyticsUtils field.
 */
package app.home;

import app.binding2.AnalyticsTracker;

public abstract class InjectionUtils {
   public static void assignHolder(HomeFragment fragment, AnalyticsTracker analyticsUtils) {
      fragment.analyticsUtils = analyticsUtils;
   }
}
