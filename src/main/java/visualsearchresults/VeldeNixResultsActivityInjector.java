package visualsearchresults;

import app.binding2.AnalyticsTracker;
import gartetra.trendy.ui.veldenix.results.VeldeNixResultsActivity;

/**
 * Sets the injected members of VeldeNixResultsActivity (the visual search results), as the app component hands them over.
 */
public abstract class VeldeNixResultsActivityInjector {
    public static void injectAnalyticsTracker(VeldeNixResultsActivity instance, AnalyticsTracker analyticsUtils) {
        instance.analyticsUtils = analyticsUtils;
    }
}
