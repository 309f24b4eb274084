package app.profile.edit;

import app.presenter.HiddenItemsView;

/**
 * The edit-name screen as {@link EditNamePresenter} drives it.
 */
public interface EditNameView extends HiddenItemsView {
    /** Shows the string resource messageId as the name field's error. */
    void showNameError(int messageId);

    /** Closes the screen, telling the caller that the name was saved. */
    void finishWithSuccess();
}
