package brands;

import gartetra.trendy.ui.brands.BrandSegmentsActivity;

/**
 * Implemented by the activity component; fills the injected members of a BrandSegmentsActivity.
 */
public interface BrandSegmentsActivityComponent {
    void inject(BrandSegmentsActivity activity);
}
