/*
 * Contract for injecting dependencies into a GenderPickerFragment instance.
 */
package app.profile;

import gartetra.trendy.ui.profile.GenderPickerFragment;

public interface ProfileSheetInjector {
    void injectProfileSheet(GenderPickerFragment instance);
}
