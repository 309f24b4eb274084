/*
 * Callback HomePresenter.onVeldeNixClick invokes on its view after logging.
 */
package app.browse;

import app.presenter.HiddenItemsView;

public interface VeldeNixView extends HiddenItemsView {
    void onVeldeNixRequested();
}
