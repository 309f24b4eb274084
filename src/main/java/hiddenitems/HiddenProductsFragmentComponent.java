package hiddenitems;

import gartetra.trendy.ui.hiddenitems.HiddenProductsFragment;

/**
 * Implemented by the fragment component; fills the injected members of a HiddenProductsFragment.
 */
public interface HiddenProductsFragmentComponent {
    void inject(HiddenProductsFragment fragment);
}
