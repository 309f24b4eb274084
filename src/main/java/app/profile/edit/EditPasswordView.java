package app.profile.edit;

import app.presenter.HiddenItemsView;

/**
 * The change-password screen as {@link EditPasswordPresenter} drives it.
 */
public interface EditPasswordView extends HiddenItemsView {
    void clearErrors();

    /** Flags every blank field as required. */
    void validateInputs();

    /** The current password was refused by the server. */
    void showCurrentPasswordError();

    /** The new password is too short. */
    void showNewPasswordError();

    void showPasswordMismatchError();

    /** Shows the string resource messageId as a toast. */
    void showToast(int messageId);

    void finishWithSuccess();
}
