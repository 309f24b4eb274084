package gartetra.trendy.ui.gallery;

import I3.a_2;
import I3.g_2;

import gallery.FullscreenGalleryActivityComponent;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Z_2;

import app.ui3.BaseActivity;

/**
 * Base activity that injects its subclass once, through the listener registered at construction.
 */
public abstract class InjectedFullscreenGalleryActivity extends BaseActivity implements
        K3.b_2 {
  private g_2 lifecycleHelper;
  private volatile a_2 activityComponentManager;
  private final Object lock = new Object();
  private boolean injected = false;

  InjectedFullscreenGalleryActivity() {
    super();
    // Registered in the constructor, ahead of onCreate, so injection hangs on this listener and
    // not on a lifecycle override.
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
    if (lifecycleHelper != null){lifecycleHelper.a(); };
  }

  @Override
  public final Object Z() {
    return getActivityComponentManager().Z();
  }

  private void registerInjectionListener() {
    e3(new d.b_2() {
        @Override
        public void a(Context context) {
          injectActivity();
        }
    });
  }

  private void startLifecycleHelper() {
    // The helper is set up only when the application implements K3.b_2. Otherwise it stays null,
    // which onDestroy checks for.
    if (getApplication() instanceof K3.b_2){
      lifecycleHelper = getActivityComponentManager().b();
      if (lifecycleHelper.b()){ lifecycleHelper.c(i1()); };
    }
  }

  public final a_2 getActivityComponentManager() {
    // Double-checked lock on a volatile field: createActivityComponentManager() runs at most once.
    if (activityComponentManager == null) {
      synchronized (lock) {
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
  protected a_2 createActivityComponentManager() {
    return new a_2(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before injecting, so repeated calls do nothing.
      injected = true;
      ((FullscreenGalleryActivityComponent) Z()).inject(((FullscreenGalleryActivity) K3.d_2.a(this)));
    }
  }

  /** Returns the default view model factory as wrapped for this activity. */
  @Override
  public Z_2.c_2 g1(){
    return H3.a_2.a(this, super.g1());
  }
}
