package app.profile;

import app.profile.edit.AvatarPickerPresenter;
import gartetra.trendy.ui.profile.AvatarPickerFragment;

public abstract class ProfileFragmentFieldInjector {
    /**
     * The presenter field must stay public, because this class is in another package.
     */
    public static void injectPresenter(AvatarPickerFragment instance, AvatarPickerPresenter presenter) {
        instance.presenter = presenter;
    }
}
