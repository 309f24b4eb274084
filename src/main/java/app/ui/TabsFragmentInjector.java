package app.ui;

/**
 * Implemented by the fragment component; fills the injected members of a TabsFragment.
 */
public interface TabsFragmentInjector {
    void inject(TabsFragment fragment);
}
