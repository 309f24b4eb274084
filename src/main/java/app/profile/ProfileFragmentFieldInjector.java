/*
 * Assigns the given AvatarPresenter directly to an AvatarPickerFragment's presenter field.
 */
package app.profile;

import edit.AvatarPresenter;
import gartetra.trendy.ui.profile.AvatarPickerFragment;

public abstract class ProfileFragmentFieldInjector {
    public static void injectPresenter(AvatarPickerFragment instance, AvatarPresenter presenter) {
        instance.presenter = presenter;
    }
}
