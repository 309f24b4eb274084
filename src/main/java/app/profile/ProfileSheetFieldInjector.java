package app.profile;

import app.profile.edit.GenderPickerPresenter;
import gartetra.trendy.ui.profile.GenderPickerFragment;

public abstract class ProfileSheetFieldInjector {
    /**
     * The presenter field must stay public, because this class is in another package.
     */
    public static void injectPresenter(GenderPickerFragment instance, GenderPickerPresenter presenter) {
        instance.presenter = presenter;
    }
}
