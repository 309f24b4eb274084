/*
 * Ties the application to one Hilt application component and fills its injected fields from it.
 * The manager field holds a supplier that builds DaggerAppComponent around this application.
 * inject() reaches the component through generatedComponent(), casts it to AppComponent and calls
 * injectApplication. A subclass override that calls super.onCreate() first sees its fields already
 * set.
 */
package app.res;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import gartetra.trendy.GartetraApplication;

/**
 * Hilt base of {@link GartetraApplication}: owns the application component, which DaggerAppComponent
 * builds on first use, and injects the application before its onCreate runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    /**
     * Created with the instance; the supplier captures this application, which
     * ApplicationContextModule passes into the graph as its context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerAppComponent.builder().appModule(new ApplicationContextModule(BaseApplication.this)).build());

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    /** Injects the application once. */
    protected void inject() {
        // The flag is set before injecting, so a repeated or re-entrant call does nothing, and an
        // injection that throws is not retried.
        if (!injected) {
            injected = true;
            ((AppComponent) generatedComponent()).injectApplication(UnsafeCasts.<GartetraApplication>unsafeCast(this));
        }
    }
}
