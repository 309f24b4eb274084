package gartetra.trendy.ui.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.ui3.BaseActivity;
import components.ContextUnwrapper;
import components.GeneratedComponentHolder;
import di.ComponentLifecycle;
import di.ComponentManager;
import app.profile.EditNameActivityInjector;
import viewmodel.ViewModelFactoryHelper;

/**
 * Gives the activity a lazily built component and injects EditNameActivity fields once a context
 * is available.
 */
public abstract class BaseEditNameActivity extends BaseActivity implements GeneratedComponentHolder {
  private volatile ComponentManager component;

  private final Object componentLock = new Object();

  private ComponentLifecycle injector;

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it.
   */
  BaseEditNameActivity() {
    setupInjection();
  }

  private void setupInjection() {
    // The listener fires at the start of ComponentActivity.onCreate, so fields are injected before
    // any subclass onCreate code runs.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initInjector() {
    if (getApplication() instanceof GeneratedComponentHolder) {
      // injector stays null when the application is not a GeneratedComponentHolder, and onDestroy
      // then skips release.
      injector = getComponent().lifecycle();
      if (injector.isReady()) {
        injector.attach(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ComponentManager getComponent() {
    // Double-checked locking on a volatile field: createComponent runs at most once even with
    // concurrent callers.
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

  protected ComponentManager createComponent() {
    return new ComponentManager(this);
  }

  protected void inject() {
    // Injects at most once; unwrap must yield an EditNameActivity or the cast throws
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((EditNameActivityInjector)generatedComponent()).injectEditNameActivity((EditNameActivity) ContextUnwrapper.unwrap(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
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
      injector.release();
    }
  }
}
