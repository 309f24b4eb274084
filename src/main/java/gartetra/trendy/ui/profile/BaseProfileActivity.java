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
import app.profile.ProfileActivityInjector;
import viewmodel.ViewModelFactoryHelper;

/**
 * Builds the component on demand and injects ProfileActivity fields as soon as a context is
 * available.
 */
public abstract class BaseProfileActivity extends BaseActivity implements GeneratedComponentHolder {
  private volatile ComponentManager component;

  private final Object componentLock = new Object();

  private ComponentLifecycle injector;

  private boolean injected = false;

  /**
   * Package-private, which limits subclasses to this package.
   */
  BaseProfileActivity() {
    setupInjection();
  }

  private void setupInjection() {
    // Runs at the start of ComponentActivity.onCreate, so injected fields are ready before
    // subclass onCreate code.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initInjector() {
    if (getApplication() instanceof GeneratedComponentHolder) {
      // If the application is not a GeneratedComponentHolder, injector is never set and release is
      // skipped in onDestroy.
      injector = getComponent().lifecycle();
      if (injector.isReady()) {
        injector.attach(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ComponentManager getComponent() {
    // Double-checked locking with a volatile field: only one component is ever created, even
    // across threads.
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
    // Injection runs once; unwrap must produce a ProfileActivity or the cast throws
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((ProfileActivityInjector)generatedComponent()).injectProfileActivity((ProfileActivity) ContextUnwrapper.unwrap(this));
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
