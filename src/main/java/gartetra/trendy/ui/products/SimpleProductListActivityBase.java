package gartetra.trendy.ui.products;

import componentmanagers.ComponentLifecycle;
import componentmanagers.ComponentManager;

import app.ui2.SimpleProductListInjector;

import componentholders.ContextUnwrapper;
import componentholders.GeneratedComponentHolder;

import viewmodelfactories.ViewModelFactoryHelper;

import contextlisteners.ContextAvailableListener;

import baseactivities.ThemedActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Z_2;

/**
 * Base for the simple product list screen. Only subclasses in this package can extend it, since
 * the constructor is package-private.
 */
public abstract class SimpleProductListActivityBase extends ThemedActivity implements GeneratedComponentHolder {
   /**
    * Volatile so the unlocked first check in getComponentManager never sees a half-built manager.
    */
   private volatile ComponentManager componentManager;

   private final Object componentLock = new Object();

   private ComponentLifecycle helper;

   /**
    * Makes injectActivity run its body at most once per instance.
    */
   private boolean injected = false;

   SimpleProductListActivityBase() {
      // Registered in the constructor so the listener is in place before any context is delivered.
      registerInjector();
   }

   private void registerInjector() {
      addOnContextAvailableListener(new ContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            injectActivity();
         }
      });
   }

   /**
    * Attaches only when the Application is a component holder. Otherwise helper stays null and
    * onDestroy skips detach.
    */
   private void injectIfNeeded() {
      if (getApplication() instanceof GeneratedComponentHolder) {
         helper = getComponentManager().getLifecycle();
         if (helper.isNeeded()) {
            helper.attach(getComponentOwner());
         }
      }
   }

   @Override
   public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
   }

   public final ComponentManager getComponentManager() {
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

   protected ComponentManager createComponentManager() {
      return new ComponentManager(this);
   }

   protected void injectActivity() {
      if (!injected) {
         // Set before injecting, so a re-entrant call returns early. The casts assume a
         // SimpleProductListActivity and a SimpleProductListInjector.
         injected = true;
        ((SimpleProductListInjector) generatedComponent()).inject((SimpleProductListActivity) ContextUnwrapper.unsafeCast(this));
      }
   }

   @Override
   public Z_2.c_2 getDefaultViewModelProviderFactory() {
      return ViewModelFactoryHelper.wrap(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      injectIfNeeded();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (helper != null) {
         helper.detach();
      }
   }
}
