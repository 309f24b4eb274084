/*
 * Wraps the notification endpoints: fetching a notification, registering and unregistering a push
 * token, and marking a notification read. Register and unregister both send the application id
 * read once from AppPreferences. The calls that send a request body discard the server's reply.
 * They return the suspension marker if the call suspended, and Unit otherwise.
 */
package app.likes;

import api.ApiService;

import app.binding2.AppPreferences;

import gartetra.trendy.network.request.IdListRequest;
import gartetra.trendy.network.request.NotificationsRegisterRequest;
import gartetra.trendy.network.request.NotificationsUnregisterRequest;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import gartetra.trendy.network.model.Notification;

import java.util.List;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Notifications data source.
 */
public final class NotificationsRepository {

    private final ApiService api;
    /**
     * Value of getApplicationId(), captured at construction. Registration and unregistration both
     * use it.
     */
    private final String token;

    public NotificationsRepository(AppPreferences appPreferences, ApiService api) {
        this.api = api;
        this.token = appPreferences.getApplicationId();
    }


    public Object loadNotification(int notificationId, Continuation<? super List<Notification>> continuation) {
        return api.getNotification(notificationId, continuation);
    }


    public Object registerNotifications(String gcmToken, Continuation<? super Unit> continuation) {
        // The request holds the application id, the caller's push token and the fixed platform
        // string "android".
        NotificationsRegisterRequest request = new NotificationsRegisterRequest(token, gcmToken, "android");
        Object registerRequest = api.registerNotifications(request, continuation);
        return registerRequest == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? registerRequest : Unit.INSTANCE;
    }


    public Object markNotificationsRead(int notificationId, Continuation<? super Unit> continuation) {
        // The endpoint accepts a list of ids. This method always sends a one-element list, so id
        // 42 becomes the list [42].
        IdListRequest request = new IdListRequest(CollectionsKt.listOf(Integer.valueOf(notificationId)));
        Object read = api.markNotificationsRead(request, continuation);
        return read == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? read : Unit.INSTANCE;
    }


    public Object unregisterNotifications(Continuation<? super Unit> continuation) {
        NotificationsUnregisterRequest request = new NotificationsUnregisterRequest(token);
        // Only the application id is sent, not the push token. Unregistration therefore applies to
        // whatever the server has stored for this id.
        Object unregisterRequest = api.unregisterNotifications(request, continuation);
        return unregisterRequest == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? unregisterRequest : Unit.INSTANCE;
    }

}
