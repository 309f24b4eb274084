/*
 * Hilt base for VeldeNixResultsActivity. The constructor registers a listener that, on the first
 * context-available callback, injects the activity through VeldeNixResultsComponent. The component
 * comes from one ActivityComponentManager created lazily with double-checked locking. That manager
 * also provides a SavedStateHandleHolder, which is kept from onCreate and cleared in onDestroy,
 * provided the application implements GeneratedComponentManager. Default ViewModel creation is
 * routed through Hilt's activity factory.
 */
package gartetra.trendy.ui.veldenix.results;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.BaseActivity;

import app.talritra.VeldeNixResultsComponent;

public abstract class VeldeNixResultsBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    private SavedStateHandleHolder componentHandle;
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Flipped before injection, so later calls to inject return without doing anything.
     */
    private boolean injected = false;

    /**
     * Package-private; the listener added here is the only trigger for injection in this class.
     */
    VeldeNixResultsBaseActivity() {
        _initHiltInjection();
    }

    // Injects the activity as soon as a context is available.
    private void _initHiltInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                VeldeNixResultsBaseActivity.this.inject();
            }
        });
    }

    protected void inject() {
        // Only the first call injects; it requires the instance to be a VeldeNixResultsActivity.
        if (!this.injected) {
            this.injected = true;
            ((VeldeNixResultsComponent) generatedComponent()).inject((VeldeNixResultsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initComponentHandle();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Volatile read outside the lock; the re-check inside it keeps creation to a single
        // manager.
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
     * Protected hook that getComponentManager calls while holding the lock.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    private void initComponentHandle() {
        // Without a Hilt application the handle stays null and onDestroy skips clearing.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder componentHandle = getComponentManager().getSavedStateHandleHolder();
            this.componentHandle = componentHandle;
            // An invalid holder is seeded with the activity's default creation extras.
            if (componentHandle.isInvalid()) {
                this.componentHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only after the superclass destroy has run.
        super.onDestroy();
        SavedStateHandleHolder componentLifecycle = this.componentHandle;
        if (componentLifecycle != null) {
            componentLifecycle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // inject casts this to VeldeNixResultsComponent, so any other type throws
        // ClassCastException.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the inherited factory to fall back on.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
