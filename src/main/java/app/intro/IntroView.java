/*
 * Page navigation and tutorial-finish callbacks called by IntroPresenter.
 */
package app.intro;

import app.presenter.HiddenItemsView;

public interface IntroView extends HiddenItemsView {
    void finishTutorial();
    void goToPreviousPage();
    void goToNextPage();
}
