package mainmodule;

import gartetra.trendy.ui.main.MainActivity;

/**
 * Implemented by the activity component; fills the injected members of a MainActivity.
 */
public interface BottomNavigationComponent {
    void inject(MainActivity activity);
}
