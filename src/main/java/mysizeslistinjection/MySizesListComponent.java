package mysizeslistinjection;

import gartetra.trendy.ui.profile.mysizes.list.MySizesListActivity;

/**
 * Implemented by the activity component; fills the injected members of a MySizesListActivity.
 */
public interface MySizesListComponent {
    void inject(MySizesListActivity activity);
}
