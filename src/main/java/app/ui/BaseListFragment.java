/*
 * Connects LikedProductsFragment to its Hilt fragment component. On attach it wraps the host
 * context once and then injects the fragment once. getContext and the layout inflater give out
 * that wrapper, so lookups and inflated views resolve through the component. The component manager
 * is created lazily on first use, and inject casts this to LikedProductsFragment, so only that
 * subclass can extend this base.
 */
package app.ui;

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

/**
 * Hilt base of {@link LikedProductsFragment}: builds its component lazily and injects it on the first attach.
 */
public abstract class BaseListFragment extends Fragment implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;
  /**
   * volatile lets the check in getComponentManager run outside the lock and still see a fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private boolean injected = false;

  BaseListFragment() {}

  private void initializeComponentContext() {
    // The wrapper is built once; later attaches reuse it, so the first host context stays in
    // force.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes because there is no wrapper yet; a later attach to another activity
    // fails here instead of keeping a wrapper around the old activity.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper must exist before inject, because the component is found through the fragment's
    // host.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through this clone makes views created by the fragment see the wrapped context,
    // not the bare activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking: only the first caller builds the manager, and later calls skip the
      // lock.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // When detached and the fix is not turned off, this returns null just as Fragment.getContext
    // does; otherwise it returns the wrapper and builds it if needed.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /** Injects the fragment once, through its component. */
  protected void inject() {
    // androidx's onAttach(Context) also calls onAttach(Activity), so one attach reaches this
    // twice; setting the flag first makes the second call do nothing.
    if (!injected) {
      injected = true;
      ((LikedProductsFragmentInjector) generatedComponent()).inject(UnsafeCasts.<LikedProductsFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels asked for without a factory go through Hilt's factory, with the fragment's own
    // factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
