package ui.category;

/**
 * Implemented by the fragment component; fills the injected members of a CategoryFragment.
 */
public interface CategoryFragmentInjector {
    void inject(CategoryFragment fragment);
}
