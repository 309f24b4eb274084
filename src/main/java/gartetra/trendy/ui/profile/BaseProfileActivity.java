/*
 * Injects the profile activity through Hilt's generated component before its own onCreate code
 * runs. The constructor hooks inject to the context-available event, and the injected flag limits
 * it to a single run. The component manager is created on first use with double-checked locking.
 * The saved-state holder is set up after super.onCreate and cleared in onDestroy.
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
import app.profile.ProfileActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseProfileActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * Declaring this volatile is what makes the double-checked creation in getComponent correct
   * across threads.
   */
  private volatile ActivityComponentManager component;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder injector;

  /**
   * The flag prevents a second injection if inject is called after the context listener has
   * already run.
   */
  private boolean injected = false;

  BaseProfileActivity() {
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
      // If the application is not a GeneratedComponentManager, injector is never set and release is
      // skipped in onDestroy.
      injector = getComponent().getSavedStateHandleHolder();
      // Extras are supplied only when the holder reports itself invalid, so view models can build
      // SavedStateHandle instances.
      if (injector.isInvalid()) {
        injector.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponent() {
    if (component == null) {
      synchronized (componentLock) {
        // Only the first thread to take the lock with the field still null creates the manager,
        // and the others reuse it.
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
      ((ProfileActivityInjector)generatedComponent()).injectProfileActivity((ProfileActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // This override sends default view model creation through Hilt's activity factory, which
    // delegates to the superclass factory.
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
    // The null check covers the case where initInjector skipped setup because the application was
    // not a GeneratedComponentManager.
    if (injector != null) {
      injector.clear();
    }
  }
}
