package searchinjection;

import gartetra.trendy.ui.search.SearchActivity;

/**
 * Implemented by the activity component; fills the injected members of a SearchActivity.
 */
public interface SearchComponent {
    void inject(SearchActivity activity);
}
