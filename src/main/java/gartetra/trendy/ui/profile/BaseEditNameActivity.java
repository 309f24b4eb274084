/*
 * Sets up dependency injection for the name-editing activity through Hilt's generated component. A
 * context-available listener, added in the constructor, runs the one-time injection early in
 * onCreate, before subclass code uses injected fields. The component manager is created lazily and
 * only once, even when reached from several threads. onCreate prepares the saved-state holder for
 * view models, and onDestroy releases it.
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
import app.profile.EditNameActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseEditNameActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * volatile lets the double-checked locking in getComponent publish a fully built manager to
   * other threads.
   */
  private volatile ActivityComponentManager component;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder injector;

  /**
   * This guard makes inject run only once, even if the context-available callback fires again.
   */
  private boolean injected = false;

  BaseEditNameActivity() {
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
      // injector stays null when the application is not a GeneratedComponentManager, and onDestroy
      // then skips release.
      injector = getComponent().getSavedStateHandleHolder();
      // An invalid holder has no creation extras yet, so it is seeded with this activity's
      // defaults for SavedStateHandle-backed view models.
      if (injector.isInvalid()) {
        injector.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponent() {
    // The check runs once without the lock for speed and again under it, so two threads cannot
    // each create a manager.
    if (component == null) {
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
      ((EditNameActivityInjector)generatedComponent()).injectEditNameActivity((EditNameActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, so view models it knows are built with injected
    // dependencies and the rest fall back to the default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs after super.onCreate, by which point the context listener has already injected the
    // activity.
    initInjector();
  }

  @CallSuper
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (injector != null) {
      injector.clear();
    }
  }
}
