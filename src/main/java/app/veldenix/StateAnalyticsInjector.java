package app.veldenix;

import app.binding2.AnalyticsTracker;

public abstract class StateAnalyticsInjector {

  /**
   * The direct field write needs the field to be at least package-visible in
   * VeldeNixPermissionsFragment.
   */
  public static void setAnalyticsUtils(VeldeNixPermissionsFragment instance, AnalyticsTracker analyticsUtils) {
    instance.analyticsUtils = analyticsUtils;
  }
}
