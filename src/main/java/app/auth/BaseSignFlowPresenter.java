/*
 * Base for sign-flow presenters: dispatchEvent applies a SignEvent to the shared SignFlowModel and
 * then tells the attached view, if there is one, that the flow finished.
 */
package app.auth;

import app.presenter.BasePresenter;
import app.session.SignEvent;

public abstract class BaseSignFlowPresenter<V extends SignFlowView> extends BasePresenter<V> {
    private final SignFlowModel model;

    public BaseSignFlowPresenter(SignFlowModel signFlowModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signFlowModel, "signFlowModel");
        this.model = signFlowModel;
    }

    /**
     * The model is updated before the view callback runs, and a detached (null) view only skips
     * that callback.
     */
    public final void dispatchEvent(SignEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        this.model.applySignEvent(event);
        SignFlowView view = (SignFlowView) getView();
        if (view != null) {
            view.onSignFlowFinished();
        }
    }
}
