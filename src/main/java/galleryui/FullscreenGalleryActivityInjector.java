package galleryui;

import gallery.FullscreenGalleryPresenter;
import gartetra.trendy.ui.gallery.FullscreenGalleryActivity;

/**
 * Sets the injected members of FullscreenGalleryActivity (the full-screen gallery), as the app component hands them over.
 */
public abstract class FullscreenGalleryActivityInjector {
    public static void injectPresenter(FullscreenGalleryActivity instance, FullscreenGalleryPresenter presenter) {
        instance.presenter = presenter;
    }
}
