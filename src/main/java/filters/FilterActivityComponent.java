package filters;

import gartetra.trendy.ui.filters.FilterActivity;

/**
 * Implemented by the activity component; fills the injected members of a FilterActivity.
 */
public interface FilterActivityComponent {
    void inject(FilterActivity activity);
}
