/*
 * Contract for injecting dependencies into an AvatarPickerFragment instance.
 */
package app.profile;

import gartetra.trendy.ui.profile.AvatarPickerFragment;

public interface ProfileFragmentInjector {
    void injectProfileFragment(AvatarPickerFragment instance);
}
