/*
 * Base bottom-sheet fragment that wires Hilt injection into a GenderPickerFragment. On attach it
 * wraps the host context once and checks that a re-attach comes from the same activity. It then
 * injects a single time through the component, cast to ProfileSheetInjector. The component manager
 * is created lazily under a lock. The context, the layout inflater and the default ViewModel
 * factory are all routed through Hilt wrappers.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gartetra.trendy.ui.profile.GenderPickerFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class ProfileDialogBase extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    private final Object componentLock = new Object();
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    private boolean contextReady;
    /**
     * Guards injectOnce; it is plain and unsynchronized, so it relies on attach running on one
     * thread.
     */
    private boolean injected = false;

    private void initContext() {
        // Only the first call builds the wrapper, so later attaches and getContext calls reuse the
        // same one.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity, or checkState
        // throws.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around the Hilt wrapper so inflated views see the injected context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context and the flag off, returns null rather than building a wrapper from
        // a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets later reads skip the lock, and the
        // second check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    // Injects the fragment's members through the generated component, only once.
    protected void injectOnce() {
        if (!injected) {
            // Set before injecting, so a second onAttach skips injection.
            injected = true;
            ProfileSheetInjector injector = (ProfileSheetInjector) generatedComponent();
            // The cast assumes the concrete fragment is a GenderPickerFragment.
            injector.injectProfileSheet((GenderPickerFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
