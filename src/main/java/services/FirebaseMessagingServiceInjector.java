package services;

import app.binding2.AppPreferences;
import app.binding2.NotificationsManager;
import gartetra.trendy.service.CustomFirebaseMessagingService;

/**
 * Sets the injected members of CustomFirebaseMessagingService (the push message service), as the app component hands them over.
 */
public abstract class FirebaseMessagingServiceInjector {
    public static void injectAppPreferences(CustomFirebaseMessagingService instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void injectNotificationsManager(CustomFirebaseMessagingService instance, NotificationsManager notificationsUtils) {
        instance.notificationsUtils = notificationsUtils;
    }
}
