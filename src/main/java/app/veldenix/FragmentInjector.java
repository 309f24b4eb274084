/*
 * Declares one method that takes an InjectableFragment to inject.
 */
package app.veldenix;

public interface FragmentInjector {
  void inject(InjectableFragment fragment);
}
