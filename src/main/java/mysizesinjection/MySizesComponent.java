package mysizesinjection;

import gartetra.trendy.ui.profile.mysizes.MySizesActivity;

/**
 * Implemented by the activity component; fills the injected members of a MySizesActivity.
 */
public interface MySizesComponent {
    void inject(MySizesActivity activity);
}
