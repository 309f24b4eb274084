/*
 * Static setters that each write one injected member straight into a field of GartetraApplication.
 * They do no null check and return nothing, so the field takes whatever is passed. The fields sit
 * in another package, so they must stay public and non-final.
 */
package app.res;

import androidx.hilt.work.HiltWorkerFactory;
import app.binding2.AppPreferences;
import app.integration.AbTestManager;
import app.session.AuthPreferences;
import dagger.Lazy;
import gartetra.trendy.GartetraApplication;

/**
 * Sets the injected members of GartetraApplication, as the app component hands them over; the two
 * analytics trackers come lazily, built on their first use.
 */
public abstract class GartetraApplicationInjector {
    /**
     * Method and field names differ: injectSignFlowModel sets firebaseUtils. Both Lazy parameters
     * are raw, so their element type is not checked here.
     */
    public static void injectSignFlowModel(GartetraApplication instance, Lazy firebaseUtils) {
        instance.firebaseUtils = firebaseUtils;
    }

    public static void injectAnalyticsTracker(GartetraApplication instance, Lazy analyticsUtils) {
        instance.analyticsUtils = analyticsUtils;
    }

    public static void injectAppPreferences(GartetraApplication instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void injectWorkerFactory(GartetraApplication instance, HiltWorkerFactory workerFactory) {
        instance.workerFactory = workerFactory;
    }

    /**
     * The AuthPreferences goes into the field named client.
     */
    public static void injectAuthPreferences(GartetraApplication instance, AuthPreferences client) {
        instance.client = client;
    }

    public static void injectAbTestManager(GartetraApplication instance, AbTestManager abTestsManager) {
        instance.abTestsManager = abTestsManager;
    }
}
