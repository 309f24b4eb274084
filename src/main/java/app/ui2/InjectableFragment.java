/*
 * Base fragment that hooks into Hilt. On attach it builds a wrapped context, then injects
 * HomeFragment fields once through the component of a lazily created FragmentComponentManager.
 * getContext and the layout inflater both hand out that wrapped context, and the default ViewModel
 * factory is routed through Hilt. A subclass must be a HomeFragment for the injection cast to
 * work.
 */
package app.ui2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Created on first attach and kept afterwards; isBaseContext records whether
     * FragmentGetContextFix is disabled for that context.
     */
    private ContextWrapper contextWrapper;
    private boolean isBaseContext;

    /**
     * volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject, because androidx may deliver both onAttach overloads for a single attach, and
     * the fields would otherwise be assigned twice.
     */
    private boolean injected = false;

    InjectableFragment() {
        super();
    }

    private void initContextWrapper() {
        // The null check makes this a one-time setup, so later attaches reuse the first wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes when no wrapper exists yet, or when FragmentComponentManager.findActivity of the existing wrapper is this same
        // activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Created lazily with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the context from FragmentComponentManager.createContextWrapper, so inflated views get that context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Returns the wrapped context instead of the fragment's own one.
    @Override
    public Context getContext() {
        // A detached fragment has a null super context; with the fix enabled this returns null,
        // but with it disabled the kept wrapper is still returned.
        if (super.getContext() == null && !isBaseContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // Injects the fields only once.
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call does nothing. Both casts need
            // generatedComponent to implement FragmentInjector and this object to be a
            // HomeFragment, or a ClassCastException follows.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((HomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default result through dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
