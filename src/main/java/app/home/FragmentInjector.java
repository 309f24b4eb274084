/*
 * Callback that receives a HomeFragment so its dependencies can be injected.
 */
package app.home;

public interface FragmentInjector {
   void inject(HomeFragment fragment);
}
