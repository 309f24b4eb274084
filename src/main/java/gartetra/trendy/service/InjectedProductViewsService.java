package gartetra.trendy.service;

import I3.h_2;

import K3.d_2;

import android.app.Service;

import services.ProductViewsServiceComponent;

/**
 * Base service that injects its subclass once, from onCreate, and builds its component manager
 * lazily.
 */
public abstract class InjectedProductViewsService extends Service implements
        K3.b_2 {
  private volatile h_2 componentManager;
  private final Object lock = new Object();
  private boolean injected = false;

  InjectedProductViewsService() {}

  @Override
  public void onCreate() {
    // Injects before super.onCreate() so members are set before the base class starts.
    injectIfNecessary();
    super.onCreate();
  }

  @Override
  public final Object Z() {
    return getComponentManager().Z();
  }

  public final h_2 getComponentManager() {
    // Double-checked lock on a volatile field: createComponentManager() runs at most once per
    // instance.
    if (componentManager == null) {
      synchronized (lock) {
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
  protected h_2 createComponentManager() {
    return new h_2(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // The flag is set before injecting, so repeated or reentrant calls do nothing.
      injected = true;
      ((ProductViewsServiceComponent) Z()).inject(((ProductViewsService) d_2.a(this)));
    }
  }
}
