package app.veldenix;

import app.binding2.AnalyticsTracker;

public abstract class ResultsAnalyticsInjector {

  /**
   * The direct field write needs the field to be at least package-visible in
   * VeldeNixIntroFragment.
   */
  public static void setAnalyticsUtils(VeldeNixIntroFragment instance, AnalyticsTracker analyticsUtils) {
    instance.analyticsUtils = analyticsUtils;
  }
}
