/*
 * Callback given the manager and fragment when a fragment is attached.
 */
package app.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentLifecycleListener {
    void onFragmentAttached(FragmentManager manager, Fragment fragment);

}
