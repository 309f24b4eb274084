/*
 * Writes an ItemEventStream into an ItemLikeButton's itemLikeManager field from outside the view.
 */
package gartetra.trendy.lib.ui.view;

import app.integration.ItemEventStream;

public abstract class PresenterInjector {
    public static void injectPresenter(ItemLikeButton injectee, ItemEventStream itemLikeManager) {
        injectee.itemLikeManager = itemLikeManager;
    }
}
