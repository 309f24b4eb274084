package app.home;

import I3.f_2;

import K3.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Z_2;

/**
 * Hilt base fragment: builds a component context wrapper and injects the fragment once it is
 * attached.
 */
public abstract class HiltBaseFragment extends Fragment implements K3.b_2 {
   private ContextWrapper componentContext;
   private final Object componentLock = new Object();
   private volatile f_2 componentManager;
   private boolean disableGetContext;
   private boolean injected = false;

   HiltBaseFragment() {
   }

   private void initializeComponentContext() {
      // The wrapper is created once. Later calls keep the first one.
      if(this.componentContext == null) {
         this.componentContext = f_2.b(super.d2(), this);
         this.disableGetContext = E3.a_2.a(super.d2());
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // sameActivity is false only when an earlier wrapper exists and f_2.d of it differs from
      // this activity.
      if(this.componentContext != null && f_2.d(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      K3.c_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
   public LayoutInflater N3(Bundle savedInstanceState) {
      LayoutInflater inflater = super.N3(savedInstanceState);
      return inflater.cloneInContext(f_2.c(inflater, this));
   }

   @Override
   public final Object Z() {
      return this.getComponentManager().Z();
   }

   /**
    * Double-checked locking. The volatile field makes the manager visible across threads, and it
    * is created at most once.
    */
   public final f_2 getComponentManager() {
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected f_2 createComponentManager() {
      return new f_2(this);
   }

   @Override
   public Context d2() {
      Object context;
      // Returns null when the base d2() is null and disableGetContext is false. Otherwise the
      // wrapper is created if needed and returned.
      if(super.d2() == null && !this.disableGetContext) {
         context = null;
      } else {
         this.initializeComponentContext();
         context = this.componentContext;
      }

      return (Context)context;
   }

   protected void injectIfNeeded() {
      // The flag is set before injecting, so repeated onAttach calls inject only once. If inject
      // throws, it is not retried.
      if(!this.injected) {
         this.injected = true;
         FragmentInjector injector = (FragmentInjector)this.Z();
         // The component must implement FragmentInjector and this fragment must be a HomeFragment,
         // or the casts throw ClassCastException.
         HomeFragment fragment = (HomeFragment)d_2.a(this);
         injector.inject(fragment);
      }

   }

   @Override
   public Z_2.c_2 g1() {
      return H3.a_2.b(this, super.g1());
   }
}
