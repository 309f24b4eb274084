/*
 * Hilt base for MySizesActivity. A listener registered in the constructor injects the activity
 * once through MySizesComponent as soon as a context exists. generatedComponent is backed by a
 * single, lazily built ActivityComponentManager. After super.onCreate a SavedStateHandleHolder is
 * fetched from that manager, and it is cleared after super.onDestroy; both steps happen only when
 * the application implements GeneratedComponentManager. ViewModels from the default factory go
 * through Hilt's activity factory, with the superclass factory as its fallback.
 */
package gartetra.trendy.ui.profile.mysizes;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.BaseActivity;

import mysizesinjection.MySizesComponent;

public abstract class MySizesBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    private SavedStateHandleHolder componentHandle;
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the component call in inject, so a repeated listener callback or a direct call
     * does nothing.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it. Registering in the
     * constructor puts the listener in place before onCreate can run.
     */
    MySizesBaseActivity() {
        _initHiltInjection();
    }

    // Injects the activity as soon as a context is available.
    private void _initHiltInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MySizesBaseActivity.this.inject();
            }
        });
    }

    protected void inject() {
        // The concrete-type cast inside throws ClassCastException if the subclass is not a
        // MySizesActivity.
        if (!this.injected) {
            this.injected = true;
            ((MySizesComponent) generatedComponent()).inject((MySizesActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initComponentHandle();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field makes a fully built manager visible to the
        // unlocked read, and the second test inside the lock keeps two racing threads from
        // creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Protected so a subclass can supply another manager; only getComponentManager calls it, under
     * the lock.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    private void initComponentHandle() {
        // Otherwise componentHandle stays null and onDestroy skips clear.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder componentHandle = getComponentManager().getSavedStateHandleHolder();
            this.componentHandle = componentHandle;
            if (componentHandle.isInvalid()) {
                this.componentHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentLifecycle = this.componentHandle;
        if (componentLifecycle != null) {
            componentLifecycle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in, so Hilt's factory has it to fall back on.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
