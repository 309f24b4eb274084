/*
 * Wraps a measurement SDK as a process-wide singleton and forwards user-property,
 * conditional-property, event-logging and listener calls to it. Most calls first run static checks
 * in c_2 on the origin, name or bundle. When a check fails, the call returns silently or returns
 * null. Listeners are stored per origin in a concurrent map, so each origin holds at most one.
 */
package tordavio;

import checks.Checks;

import events.EventSubscriber;

import measurement.MeasurementSdk;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.U0_2;
import com.google.firebase.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsBridgeImpl implements AnalyticsBridge {
    /**
     * This field is volatile so the double-checked locking in getInstance publishes a fully
     * constructed bridge to other threads.
     */
    private static volatile AnalyticsBridge instance;
    private final MeasurementSdk delegate;
    /**
     * Maps each origin to its listener object. Only non-null listeners are ever put into it.
     */
    final Map registeredListeners;

    private AnalyticsBridgeImpl(MeasurementSdk measurementSdk) {
        Checks.checkNotNull(measurementSdk);
        this.delegate = measurementSdk;
        this.registeredListeners = new ConcurrentHashMap();
    }

    /**
     * The first call builds the instance. Later calls still run the null checks but otherwise
     * ignore their app, context and subscriber.
     */
    public static AnalyticsBridge getInstance(f_2 app, Context context, EventSubscriber subscriber) {
        Checks.checkNotNull(app);
        Checks.checkNotNull(context);
        Checks.checkNotNull(subscriber);
        Checks.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsBridgeImpl.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    // Only when app.u() is true does the code subscribe and store app.t() under
                    // dataCollectionDefaultEnabled; otherwise the SDK gets an empty bundle.
                    if (app.u()) {
                        subscriber.subscribe(com.google.firebase.b_2.class, Runnable::run, event -> {
                            throw null;
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.t());
                    }
                    instance = new AnalyticsBridgeImpl(U0_2.f(context, null, null, null, bundle).w());
                }
            }
        }
        return instance;
    }

    private final boolean isListenerRegistered(String origin) {
        // Returns false for an empty origin, a missing key or a null value. For example, after
        // "fiam" is registered it returns true for "fiam" and false for "clx".
        return (origin.isEmpty() || !this.registeredListeners.containsKey(origin) || this.registeredListeners.get(origin) == null) ? false : true;
    }

    @Override
    public Map getUserProperties(boolean z) {
        return this.delegate.getUserProperties(null, null, z);
    }

    @Override
    public List getConditionalUserProperties(String origin, String name) {
        // Each Bundle from the delegate is mapped through c_2.a in order, and an empty delegate
        // list gives an empty result.
        List arrayList = new ArrayList();
        for (Bundle bundle : (List<Bundle>) this.delegate.getConditionalUserProperties(origin, name)) {
            arrayList.add(com.google.firebase.analytics.connector.internal.c_2.a(bundle));
        }
        return arrayList;
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        // Both the origin check and the origin-with-name check must pass; otherwise the property
        // is dropped without any error.
        if (!com.google.firebase.analytics.connector.internal.c_2.j(origin) || !com.google.firebase.analytics.connector.internal.c_2.f(origin, name)) {
            return;
        }
        this.delegate.setUserProperty(origin, name, value);
    }

    @Override
    public void clearConditionalUserProperty(String name, String eventName, Bundle bundle) {
        // A null eventName skips the check and goes straight to the delegate.
        if (eventName != null && !com.google.firebase.analytics.connector.internal.c_2.e(eventName, bundle)) {
            return;
        }
        this.delegate.clearConditionalUserProperty(name, eventName, bundle);
    }

    @Override
    public void unregisterEventListener(AnalyticsBridge.ConditionalProperty property) {
        // When the c_2.g check fails, the method returns with no effect; otherwise the property is
        // converted by c_2.b and passed to setConditionalUserProperty.
        if (!com.google.firebase.analytics.connector.internal.c_2.g(property)) {
            return;
        }
        this.delegate.setConditionalUserProperty(com.google.firebase.analytics.connector.internal.c_2.b(property));
    }

    @Override
    public AnalyticsBridge.ListenerHandle registerEventListener(String origin, AnalyticsBridge.Listener eventListener) {
        Checks.checkNotNull(eventListener);
        // Returns null for a rejected origin or one that already has a listener, so a second
        // registration for the same origin is refused.
        if (!com.google.firebase.analytics.connector.internal.c_2.j(origin) || isListenerRegistered(origin)) {
            return null;
        }
        MeasurementSdk sdk = this.delegate;
        // Only the "fiam" and "clx" origins have a listener implementation
        Object listener = "fiam".equals(origin) ? new com.google.firebase.analytics.connector.internal.b_2(sdk, eventListener) : "clx".equals(origin) ? new com.google.firebase.analytics.connector.internal.d_2(sdk, eventListener) : null;
        // Any origin other than fiam or clx gets no listener and returns null without touching the
        // map.
        if (listener == null) {
            return null;
        }
        this.registeredListeners.put(origin, listener);
        // The handle is an empty anonymous implementation that uses neither the origin nor the
        // listener.
        return new AnalyticsBridge.ListenerHandle() {
        };
    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        // A null bundle is replaced by an empty one so that the checks and the delegate always
        // receive a non-null Bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Three checks must pass in order: origin, then name with bundle, then all three together.
        // A failure at any step drops the event silently.
        if (!com.google.firebase.analytics.connector.internal.c_2.j(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.c_2.e(name, bundle)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.c_2.h(origin, name, bundle)) {
            return;
        }
        // c_2.d is applied to the bundle just before the bundle reaches the delegate.
        com.google.firebase.analytics.connector.internal.c_2.d(origin, name, bundle);
        this.delegate.logEvent(origin, name, bundle);
    }

    @Override
    public int getMaxUserProperties(String origin) {
        return this.delegate.getMaxUserProperties(origin);
    }
}
