package gallery;

import gartetra.trendy.ui.gallery.FullscreenGalleryActivity;

/**
 * Implemented by the activity component; fills the injected members of a FullscreenGalleryActivity.
 */
public interface FullscreenGalleryActivityComponent {
    void inject(FullscreenGalleryActivity activity);
}
