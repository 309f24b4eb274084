/*
 * Wires the password-editing activity into Hilt's generated component so its fields are injected.
 * The constructor registers a context-available listener that calls inject once, early in
 * onCreate. getComponent builds the component manager lazily under a lock. onCreate and onDestroy
 * bracket the lifetime of the saved-state holder that backs view models.
 */
package gartetra.trendy.ui.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.ui3.BaseActivity;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.profile.EditPasswordActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseEditPasswordActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * The field is volatile so the unlocked null check in getComponent never sees a half-built
   * manager.
   */
  private volatile ActivityComponentManager component;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder injector;

  /**
   * The flag turns repeated inject calls into no-ops, so members are injected a single time.
   */
  private boolean injected = false;

  BaseEditPasswordActivity() {
    setupInjection();
  }

  private void setupInjection() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initInjector() {
    if (getApplication() instanceof GeneratedComponentManager) {
      // Without a GeneratedComponentManager application injector remains null and onDestroy does
      // not release anything.
      injector = getComponent().getSavedStateHandleHolder();
      // The holder is given the default creation extras only while it is still invalid, which
      // keeps extras that were already set.
      if (injector.isInvalid()) {
        injector.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponent() {
    if (component == null) {
      // The second null check under componentLock covers a thread that lost the race after passing
      // the first check.
      synchronized (componentLock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }

    return component;
  }

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  protected ActivityComponentManager createComponent() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((EditPasswordActivityInjector)generatedComponent()).injectEditPasswordActivity((EditPasswordActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models requested without an explicit factory go through Hilt first, and the default
    // factory handles the rest.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initInjector();
  }

  @CallSuper
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (injector != null) {
      // Releasing the holder on destroy drops the creation extras stored for this activity
      // instance.
      injector.clear();
    }
  }
}
