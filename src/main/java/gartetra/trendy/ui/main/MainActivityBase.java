package gartetra.trendy.ui.main;

import componentmanagers.ComponentLifecycle;
import componentmanagers.ComponentManager;

import mainmodule.BottomNavigationComponent;

import componentholders.ContextUnwrapper;
import componentholders.GeneratedComponentHolder;

import viewmodelfactories.ViewModelFactoryHelper;

import contextlisteners.ContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Z_2;

/**
 * Base for the main screen, adding injection on top of the bottom navigation behaviour. The
 * constructor is package-private.
 */
public abstract class MainActivityBase extends BottomNavigationActivity implements GeneratedComponentHolder {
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

   MainActivityBase() {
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

   @Override
   public Z_2.c_2 getDefaultViewModelProviderFactory() {
      return ViewModelFactoryHelper.wrap(this, super.getDefaultViewModelProviderFactory());
   }

   protected ComponentManager createComponentManager() {
      return new ComponentManager(this);
   }

   protected void injectActivity() {
      if (!injected) {
         // Set before injecting, so a re-entrant call returns early. The casts assume a
         // MainActivity and a BottomNavigationComponent.
         injected = true;
        ((BottomNavigationComponent) generatedComponent()).inject((MainActivity) ContextUnwrapper.unsafeCast(this));
      }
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
