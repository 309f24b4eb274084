/*
 * Base Fragment that ties the fragment to a Hilt component. It wraps its Context so lookups reach
 * the fragment component, builds the component manager lazily, and injects dependencies on first
 * attach. Either onAttach overload builds the wrapper and then calls injectIfNeeded. That method
 * casts the generated component to FragmentInjector and passes this fragment as a HomeFragment.
 * getContext and the layout inflater expose the wrapped context, and the default ViewModel factory
 * goes through Hilt's fragment factory. The injected flag is never reset, so injection happens at
 * most once per instance.
 */
package app.home;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * Built from the base context on the first attach or getContext call and reused afterwards.
    */
   private ContextWrapper componentContext;
   private final Object componentLock = new Object();
   /**
    * Volatile, so the unsynchronized first null check in getComponentManager sees a fully
    * published manager.
    */
   private volatile FragmentComponentManager componentManager;
   /**
    * Stays false until the wrapper is built, then holds the FragmentGetContextFix setting read
    * from the base context.
    */
   private boolean disableGetContext;
   /**
    * Set before injecting, so a second attach does not inject again.
    */
   private boolean injected = false;

   HiltBaseFragment() {
   }

   /**
    * Does nothing once the wrapper exists, so the wrapper and disableGetContext both reflect the
    * first context seen.
    */
   private void initializeComponentContext() {
      if(this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // sameActivity is false only when an earlier wrapper exists and FragmentComponentManager.findActivity of it differs from
      // this activity.
      if(this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Fails when the fragment is attached again to a different activity than the one its
      // existing wrapper belongs to.
      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.injectIfNeeded();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get a context wrapped for this fragment instead of the plain inflater
      // context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public final FragmentComponentManager getComponentManager() {
      if(this.componentManager == null) {
         // The lock is taken only while the manager is still null. The second check inside it
         // stops two threads that both saw null from creating two managers.
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   /**
    * Overridable factory that getComponentManager calls at most once per instance under normal
    * publication.
    */
   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public Context getContext() {
      Object context;
      // Returns null when the base getContext() is null and disableGetContext is false. Otherwise the
      // wrapper is created if needed and returned.
      if(super.getContext() == null && !this.disableGetContext) {
         context = null;
      } else {
         this.initializeComponentContext();
         context = this.componentContext;
      }

      return (Context)context;
   }

   protected void injectIfNeeded() {
      if(!this.injected) {
         this.injected = true;
         // Throws ClassCastException if the generated component does not implement
         // FragmentInjector.
         FragmentInjector injector = (FragmentInjector)this.generatedComponent();
         // The explicit HomeFragment cast still runs, so a subclass that is not a HomeFragment
         // fails here at runtime.
         HomeFragment fragment = (HomeFragment)UnsafeCasts.unsafeCast(this);
         injector.inject(fragment);
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
