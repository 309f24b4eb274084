/*
 * Assigns the given GenderPresenter directly to a GenderPickerFragment's presenter field.
 */
package app.profile;

import edit.GenderPresenter;
import gartetra.trendy.ui.profile.GenderPickerFragment;

public abstract class ProfileSheetFieldInjector {
    public static void injectPresenter(GenderPickerFragment instance, GenderPresenter presenter) {
        instance.presenter = presenter;
    }
}
