/*
 * Assigns the given EditNamePresenter directly to an EditNameActivity's presenter field.
 */
package app.profile;

import app.profile.edit.EditNamePresenter;
import gartetra.trendy.ui.profile.EditNameActivity;

public abstract class EditNameActivityFieldInjector {
    public static void injectPresenter(EditNameActivity instance, EditNamePresenter presenter) {
        instance.presenter = presenter;
    }
}
