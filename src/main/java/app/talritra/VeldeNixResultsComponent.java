package app.talritra;

import gartetra.trendy.ui.veldenix.results.VeldeNixResultsActivity;

/**
 * Implemented by the activity component; fills the injected members of a VeldeNixResultsActivity.
 */
public interface VeldeNixResultsComponent {
    void inject(VeldeNixResultsActivity activity);
}
