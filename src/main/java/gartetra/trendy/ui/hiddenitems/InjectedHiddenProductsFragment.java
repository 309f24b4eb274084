package gartetra.trendy.ui.hiddenitems;

import I3.f_2;

import K3.c_2;
import K3.d_2;

import hiddenitems.HiddenProductsFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Z_2;

/**
 * Base fragment that wraps its context and injects its subclass once, on attach.
 */
public abstract class InjectedHiddenProductsFragment extends Fragment implements
        K3.b_2 {
  private volatile f_2 componentManager;
  private final Object lock = new Object();
  private boolean injected = false;
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;

  InjectedHiddenProductsFragment() {}

  private void initializeContextWrapper() {
    // The wrapper and the disableGetContextFix flag are both fixed on the first call and never
    // rebuilt.
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.d2(), this);
      disableGetContextFix = E3.a_2.a(super.d2());
    }
  }

  @Override
  public void A3(Activity activity) {
    super.A3(activity);
    // Attaching again to the same activity passes. A different activity fails, because the wrapper
    // still holds the first context.
    c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    // Both attach overloads initialize and inject, and the injected flag keeps a second call from
    // injecting again.
    injectFragment();
  }

  @Override
  public void B3(Context context) {
    super.B3(context);
    initializeContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater N3(Bundle savedInstanceState) {
    LayoutInflater inflater = super.N3(savedInstanceState);
    // Inflated views get the context from f_2.c instead of the inflater's own.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public final Object Z() {
    return getComponentManager().Z();
  }

  public final f_2 getComponentManager() {
    // Double-checked lock on a volatile field: createComponentManager() runs at most once.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public Context d2() {
    // Returns null while the base context is null, unless disableGetContextFix is set. Otherwise
    // it returns the lazily built wrapper.
    if (super.d2() == null && !disableGetContextFix) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  protected void injectFragment() {
    if (!injected) {
      // The flag is set before injecting, so repeated calls do nothing.
      injected = true;
      ((HiddenProductsFragmentComponent) Z()).inject(((HiddenProductsFragment) d_2.a(this)));
    }
  }

  /** Returns the default view model factory as wrapped for this fragment. */
  @Override
  public Z_2.c_2 g1() {
    return H3.a_2.b(this, super.g1());
  }
}
