/*
 * Base Android service that injects its subclass through the component from generatedComponent
 * before the superclass onCreate runs. The ServiceComponentManager is built lazily and once, and a
 * flag keeps injection to a single pass per instance.
 */
package gartetra.trendy.service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import android.app.Service;

import services.ProductViewsServiceComponent;

public abstract class InjectedProductViewsService extends Service implements
        dagger.hilt.internal.GeneratedComponentManager {
  private volatile ServiceComponentManager componentManager;
  private final Object lock = new Object();
  private boolean injected = false;

  InjectedProductViewsService() {}

  @Override
  public void onCreate() {
    // Injecting before super.onCreate means the subclass's fields are filled before any work the
    // base class or later callbacks do.
    injectIfNecessary();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // The volatile read lets later calls skip the lock, and this second check under the lock
        // stops two threads from each building a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager returned by {@link #getComponentManager()}.
   * Subclasses can override to create an alternate manager if needed.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Set before inject runs, so repeat calls return at once; if inject throws, the flag stays
      // true.
      injected = true;
      ((ProductViewsServiceComponent) generatedComponent()).inject(((ProductViewsService) UnsafeCasts.unsafeCast(this)));
    }
  }
}
