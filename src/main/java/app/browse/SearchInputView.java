/*
 * Receives whichever search PendingSearchPresenter dispatches: image or text.
 */
package app.browse;

import app.presenter.HiddenItemsView;

public interface SearchInputView extends HiddenItemsView {
    void showImageSearch(String str);

    void showTextSearch(String str);
}
