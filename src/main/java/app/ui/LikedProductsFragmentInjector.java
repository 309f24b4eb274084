package app.ui;

/**
 * Implemented by the fragment component; fills the injected members of a LikedProductsFragment.
 */
public interface LikedProductsFragmentInjector {
    void inject(LikedProductsFragment fragment);
}
