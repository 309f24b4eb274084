package app.ui2;

/**
 * Implemented by whatever generatedComponent() returns; InjectableFragment casts to it.
 */
public interface FragmentInjector {
    void inject(HomeFragment fragment);
}
