/*
 * Hilt base for MySizesListActivity, built like the other base activities here. A
 * context-available listener triggers a one-time injection through MySizesListComponent. The
 * component comes from an ActivityComponentManager that is created lazily, at most once, under a
 * lock. onCreate and onDestroy bracket the lifetime of a SavedStateHandleHolder taken from that
 * manager, provided the application implements GeneratedComponentManager.
 * getDefaultViewModelProviderFactory wraps the inherited factory in Hilt's activity factory.
 */
package gartetra.trendy.ui.profile.mysizes.list;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.BaseActivity;

import mysizeslistinjection.MySizesListComponent;

public abstract class MySizesListBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    private SavedStateHandleHolder componentHandle;
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject; a plain boolean is enough because the listener callback and lifecycle calls
     * arrive on the main thread.
     */
    private boolean injected = false;

    /**
     * The listener is added here so it exists before onCreate, the point where a context becomes
     * available.
     */
    MySizesListBaseActivity() {
        _initHiltInjection();
    }

    // Injects the activity as soon as a context is available.
    private void _initHiltInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MySizesListBaseActivity.this.inject();
            }
        });
    }

    protected void inject() {
        // Without this check a second callback would inject MySizesListComponent's fields again;
        // the cast below requires the instance to be a MySizesListActivity.
        if (!this.injected) {
            this.injected = true;
            ((MySizesListComponent) generatedComponent()).inject((MySizesListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initComponentHandle();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Unlocked fast path; it works only because componentManager is volatile.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Re-checked under componentLock so that a thread that lost the race reuses the
                // manager the winner stored.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Only getComponentManager calls this, so each activity gets one manager unless a subclass
     * override does otherwise.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    private void initComponentHandle() {
        // The application must itself be a GeneratedComponentManager for the holder to be used.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder componentHandle = getComponentManager().getSavedStateHandleHolder();
            this.componentHandle = componentHandle;
            // The handle is stored even when isInvalid() is false, so onDestroy still calls clear() on it.
            if (componentHandle.isInvalid()) {
                // Extras come from the activity's default ViewModel creation extras.
                this.componentHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when the application lacks dagger.hilt.internal.GeneratedComponentManager, which is why it is checked here.
        SavedStateHandleHolder componentLifecycle = this.componentHandle;
        if (componentLifecycle != null) {
            componentLifecycle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first call here creates the component manager if inject has not already done so.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
