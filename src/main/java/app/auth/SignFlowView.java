/*
 * Root sign-flow view; it adds the callback that presenters fire when the flow finishes.
 */
package app.auth;

import app.presenter.HiddenItemsView;

public interface SignFlowView extends HiddenItemsView {
    void onSignFlowFinished();
}
