/*
 * Assigns the given ProfileSettingsPresenter directly to a ProfileActivity's presenter field.
 */
package app.profile;

import app.profile.edit.ProfileSettingsPresenter;
import gartetra.trendy.ui.profile.ProfileActivity;

public abstract class ProfileActivityFieldInjector {
    public static void injectPresenter(ProfileActivity instance, ProfileSettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
