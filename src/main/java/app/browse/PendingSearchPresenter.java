/*
 * Reads the stored avatar and initials and, for a signed-in user with an attached view, hands one
 * of them to SearchInputView. A non-empty avatar wins and triggers an image search. Otherwise
 * non-blank initials trigger a text search, and otherwise nothing happens.
 */
package app.browse;

import kotlin.jvm.internal.Intrinsics;

import app.presenter.BasePresenter;
import app.session.AuthPreferences;
import kotlin.text.StringsKt;

public final class PendingSearchPresenter extends BasePresenter {
    private final AuthPreferences client;

    public PendingSearchPresenter(AuthPreferences client) {
        super();
        Intrinsics.checkNotNullParameter(client, "client");
        this.client = client;
    }

    public final void dispatchPendingSearch() {
        String avatar = this.client.getAvatar();
        String initials = this.client.getInitials();
        // Anonymous users and a detached view end the dispatch with no view call; isViewAttached
        // throws if attach never ran.
        if (this.client.isAnonymous() || !isViewAttached()) {
            return;
        }
        // Only emptiness is checked here, so an avatar of spaces still counts, unlike the isBlank
        // test on initials.
        if (avatar != null && avatar.length() != 0) {
            SearchInputView view = (SearchInputView) getView();
            if (view != null) {
                view.showImageSearch(avatar);
                return;
            }
            return;
        }
        if (initials == null || StringsKt.isBlank(initials)) {
            return;
        }
        SearchInputView view2 = (SearchInputView) getView();
        if (view2 != null) {
            view2.showTextSearch(initials);
        }
    }
}
