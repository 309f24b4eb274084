/*
 * Injects the simple product-list screen from its activity component and binds the component's
 * saved-state holder to the activity's default view-model extras. The constructor registers a
 * context listener that injects the concrete SimpleProductListActivity exactly once. onCreate
 * prepares the holder and onDestroy clears it. A component manager, created on first use and
 * reused afterward, backs injection, generatedComponent and the holder lookup, so each instance
 * uses one component.
 */
package gartetra.trendy.ui.products;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.ui2.SimpleProductListInjector;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.ui3.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class SimpleProductListActivityBase extends BaseActivity implements GeneratedComponentManager {
   /**
    * Volatile so the unlocked null check in getComponentManager cannot see a partly built manager.
    */
   private volatile ActivityComponentManager componentManager;

   private final Object componentLock = new Object();

   /**
    * Remains null if the application is not a component manager, which is why onDestroy tests it
    * first.
    */
   private SavedStateHandleHolder helper;

   /**
    * Limits injection to one run even if the context callback repeats.
    */
   private boolean injected = false;

   SimpleProductListActivityBase() {
      // Registering during construction places the listener before context attachment. The
      // constructor is package-private, so subclasses must be in this package.
      registerInjector();
   }

   private void registerInjector() {
      addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            injectActivity();
         }
      });
   }

   private void injectIfNeeded() {
      if (getApplication() instanceof GeneratedComponentManager) {
         helper = getComponentManager().getSavedStateHandleHolder();
         // Only a holder reporting isInvalid() is given the activity's default creation extras; a
         // valid one keeps its own.
         if (helper.isInvalid()) {
            helper.setExtras(getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
   }

   public final ActivityComponentManager getComponentManager() {
      // The fast path avoids the lock once the manager exists, and the locked recheck makes sure
      // only one manager is created.
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

   /**
    * Overridable; getComponentManager invokes it at most once per instance.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void injectActivity() {
      if (!injected) {
         // Flag set before injecting so a re-entrant call returns early. The next cast throws
         // ClassCastException when the object is not a SimpleProductListActivity.
         injected = true;
        ((SimpleProductListInjector) generatedComponent()).inject((SimpleProductListActivity) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The inherited factory is kept as the fallback for view models the component does not
      // provide.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Needs getApplication(), so it runs after super.onCreate rather than in the constructor.
      injectIfNeeded();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (helper != null) {
         helper.clear();
      }
   }
}
