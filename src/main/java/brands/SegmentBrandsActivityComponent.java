package brands;

import gartetra.trendy.ui.brands.SegmentBrandsActivity;

/**
 * Implemented by the activity component; fills the injected members of a SegmentBrandsActivity.
 */
public interface SegmentBrandsActivityComponent {
    void inject(SegmentBrandsActivity activity);
}
