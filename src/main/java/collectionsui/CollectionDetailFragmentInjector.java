package collectionsui;

import app.ui.LikedProductsFragment;
import favourites.presenter.FavouritesPresenter;

/**
 * Sets the injected members of LikedProductsFragment (a list of liked products), as the app component hands them over.
 */
public abstract class CollectionDetailFragmentInjector {
    public static void injectPresenter(LikedProductsFragment instance, FavouritesPresenter presenter) {
        instance.presenter = presenter;
    }
}
