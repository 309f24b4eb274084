package categories;

import gartetra.trendy.ui.categories.CategoryActivity;

/**
 * Implemented by the activity component; fills the injected members of a CategoryActivity.
 */
public interface CategoryActivityComponent {
    void inject(CategoryActivity activity);
}
