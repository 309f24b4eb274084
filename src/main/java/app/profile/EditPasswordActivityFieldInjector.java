/*
 * Assigns the given EditPasswordPresenter directly to an EditPasswordActivity's presenter field.
 */
package app.profile;

import app.profile.edit.EditPasswordPresenter;
import gartetra.trendy.ui.profile.EditPasswordActivity;

public abstract class EditPasswordActivityFieldInjector {
    public static void injectPresenter(EditPasswordActivity instance, EditPasswordPresenter presenter) {
        instance.presenter = presenter;
    }
}
