/*
 * Base activity that injects its subclass through the component from generatedComponent and routes
 * view-model creation through DefaultViewModelFactories. The constructor registers a
 * context-available listener that does the injection; onCreate then takes the
 * SavedStateHandleHolder from the same lazily built ActivityComponentManager, and onDestroy clears
 * it.
 */
package gartetra.trendy.ui.categories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import categories.CategoryActivityComponent;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.BaseActivity;

public abstract class InjectedCategoryActivity extends BaseActivity implements
        dagger.hilt.internal.GeneratedComponentManager {
  private SavedStateHandleHolder lifecycleHelper;
  private volatile ActivityComponentManager activityComponentManager;
  private final Object lock = new Object();
  private boolean injected = false;

  InjectedCategoryActivity() {
    super();
    // Registered before onCreate, the listener fires inside super.onCreate, so injected members
    // are set before any subclass code that follows that call.
    registerInjectionListener();
  }

  @Override
  protected void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    startLifecycleHelper();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cleared after super.onDestroy, so the holder stays set while the superclass tears down.
    if (lifecycleHelper != null){lifecycleHelper.clear(); };
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          injectActivity();
        }
    });
  }

  private void startLifecycleHelper() {
    // The helper is set up only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise it stays null,
    // which onDestroy checks for.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager){
      lifecycleHelper = getActivityComponentManager().getSavedStateHandleHolder();
      // A holder that reports isInvalid is given this activity's default view-model creation
      // extras.
      if (lifecycleHelper.isInvalid()){ lifecycleHelper.setExtras(getDefaultViewModelCreationExtras()); };
    }
  }

  public final ActivityComponentManager getActivityComponentManager() {
    if (activityComponentManager == null) {
      synchronized (lock) {
        // The volatile field lets later calls skip the lock, and this second check under the lock
        // stops two threads from each creating a manager.
        if (activityComponentManager == null) {
          activityComponentManager = createActivityComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Creates the component manager returned by {@link #getActivityComponentManager()}.
   * Subclasses can override to create an alternate manager if needed.
   */
  protected ActivityComponentManager createActivityComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Set before inject runs, so a repeated call returns without injecting again; if inject
      // throws, the flag stays true.
      injected = true;
      ((CategoryActivityComponent) generatedComponent()).inject(((CategoryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  /** Returns the default view model factory as wrapped for this activity. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    // The superclass factory is passed as the delegate that getActivityFactory wraps.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
