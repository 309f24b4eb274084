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
import app.profile.EditPasswordActivityInjector;
import viewmodel.ViewModelFactoryHelper;

/**
 * Supplies a lazily created component and injects EditPasswordActivity fields when the context
 * becomes available.
 */
public abstract class BaseEditPasswordActivity extends BaseActivity implements GeneratedComponentHolder {
  private volatile ComponentManager component;

  private final Object componentLock = new Object();

  private ComponentLifecycle injector;

  private boolean injected = false;

  /**
   * Package-private constructor: only subclasses in this package can extend it.
   */
  BaseEditPasswordActivity() {
    setupInjection();
  }

  private void setupInjection() {
    // Dispatch happens first thing in ComponentActivity.onCreate, so injection completes before
    // subclass onCreate logic.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initInjector() {
    if (getApplication() instanceof GeneratedComponentHolder) {
      // Without a GeneratedComponentHolder application injector remains null and onDestroy does
      // not release anything.
      injector = getComponent().lifecycle();
      if (injector.isReady()) {
        injector.attach(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ComponentManager getComponent() {
    // Volatile field plus lock ensures a single createComponent call under concurrent access.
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
    // Prevents a second injection; unwrap has to return an EditPasswordActivity or the cast throws
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((EditPasswordActivityInjector)generatedComponent()).injectEditPasswordActivity((EditPasswordActivity) ContextUnwrapper.unwrap(this));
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
