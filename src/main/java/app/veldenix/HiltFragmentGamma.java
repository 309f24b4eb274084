/*
 * Base for fragments that receive dependencies from a lazily built Hilt fragment component. On
 * either onAttach overload it wraps the host context, then injects once by casting the component
 * to ResultsInjector and passing this fragment. getContext and onGetLayoutInflater both return
 * FragmentComponentManager wrappers, so code using this fragment's context or inflater sees the
 * component-aware context.
 */
package app.veldenix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentGamma extends Fragment implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();

  /**
   * Built once by ensureContext and reused by later getContext calls.
   */
  private ContextWrapper baseContext;

  private boolean disableGetContext;
  /**
   * Volatile so the unlocked check in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private boolean injected = false;

  HiltFragmentGamma() {}

  private void ensureContext() {
    // The fix flag is read here too, so disableGetContext means nothing until a wrapper exists.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureContext so a re-attach is compared with the earlier wrapper's activity; on
    // first attach it is null and the check passes.
    ContextWrapper contextWrapper = baseContext;
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the {@link FragmentComponentManager} for this {@link Fragment}.
   */
  public final FragmentComponentManager getComponentManager() {
    // The second null check under componentLock prevents two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // A null host context gives null unless ensureContext read the flag as true; then the earlier
    // wrapper is still returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContext();
    return baseContext;
  }

  /**
   * Injects this fragment through the generated component, only on the first call.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting so later attach calls skip injection; if injection throws, it is not
      // retried.
      injected = true;
      ((ResultsInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
