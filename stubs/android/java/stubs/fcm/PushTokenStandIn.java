/*
 * STAND-IN for Firebase Cloud Messaging's registration: on a device, Google's servers (reached
 * through Google Play services) issue the app's push token, and neither is here. The served
 * firebase-messaging library takes its token from an instance-id provider
 * (firebase-iid-interop's FirebaseInstanceIdInternal) when its host registers one:
 * FirebaseMessaging.getInstance().getToken() then answers with this provider's token. A token is
 * made once per installation (random), kept in the app's own preferences until deleted, and
 * handed to the library's new-token listeners, as FCM hands a new token on. Registered by
 * PushTokenStandInRegistrar (the manifest's ComponentDiscoveryService entry).
 */
package stubs.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushTokenStandIn implements FirebaseInstanceIdInternal {
    private static final String TOKEN = "token";
    private static final String ID = "id";

    private final SharedPreferences store;
    private final SecureRandom random = new SecureRandom();
    private final List<NewTokenListener> listeners = new CopyOnWriteArrayList<>();

    PushTokenStandIn(Context context) {
        store = context.getSharedPreferences("push-token-stand-in", Context.MODE_PRIVATE);
    }

    private String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** This installation's id, made with its first token. */
    @Override
    public synchronized String getId() {
        String id = store.getString(ID, null);
        if (id == null) {
            id = randomHex(11);
            store.edit().putString(ID, id).apply();
        }
        return id;
    }

    /** The token kept, or a new one (told to the listeners) when there is none. */
    @Override
    public String getToken() {
        String token;
        synchronized (this) {
            token = store.getString(TOKEN, null);
            if (token != null) {
                return token;
            }
            token = getId() + ":" + randomHex(48);
            store.edit().putString(TOKEN, token).apply();
        }
        for (NewTokenListener listener : listeners) {
            listener.onNewToken(token);
        }
        return token;
    }

    @Override
    public Task<String> getTokenTask() {
        return Tasks.forResult(getToken());
    }

    /** Drops the token; the next request makes a new one. */
    @Override
    public synchronized void deleteToken(String senderId, String scope) {
        store.edit().remove(TOKEN).apply();
    }

    @Override
    public void addNewTokenListener(NewTokenListener listener) {
        listeners.add(listener);
    }
}
