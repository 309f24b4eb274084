/*
 * Base fragment that injects its subclass through the component from generatedComponent when it
 * attaches, and hands out a wrapped context in place of the host's. On attach it builds the
 * context wrapper once and injects once; getContext and the layout inflater both use
 * FragmentComponentManager.createContextWrapper, and view-model creation goes through
 * DefaultViewModelFactories. The FragmentComponentManager is built lazily under a lock.
 */
package gartetra.trendy.ui.hiddenitems;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import hiddenitems.HiddenProductsFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectedHiddenProductsFragment extends Fragment implements
        dagger.hilt.internal.GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;
  private final Object lock = new Object();
  private boolean injected = false;
  private ContextWrapper contextWrapper;
  /**
   * Read when the wrapper is first built; when true, getContext keeps returning the wrapper even
   * after super.getContext() becomes null.
   */
  private boolean disableGetContextFix;

  InjectedHiddenProductsFragment() {}

  private void initializeContextWrapper() {
    // Built once; later attaches reuse the same wrapper and flag value.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach to a different activity fails here with an IllegalStateException, since the
    // kept wrapper still points at the first activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The androidx Context overload calls the Activity overload through super when a host activity
    // exists, so both can run for one attach; the null check here and the injected flag keep that
    // to one wrapper and one injection.
    initializeContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the context from FragmentComponentManager.createContextWrapper instead of the inflater's own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // The volatile field lets later calls skip the lock, and this second check under the lock
        // stops two threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Once the fragment is detached and the base context is null, this returns null unless the
    // flag has turned that behaviour off.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  protected void injectFragment() {
    if (!injected) {
      // Set before inject runs, so the second onAttach path and any later call return without
      // injecting again.
      injected = true;
      ((HiddenProductsFragmentComponent) generatedComponent()).inject(((HiddenProductsFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  /** Returns the default view model factory as wrapped for this fragment. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the delegate that getFragmentFactory wraps.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
