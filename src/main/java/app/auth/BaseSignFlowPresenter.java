package app.auth;

import app.presenter.BasePresenter;
import app.session.SignEvent;

public abstract class BaseSignFlowPresenter extends BasePresenter {
    private final SignFlowModel model;

    public BaseSignFlowPresenter(SignFlowModel signFlowModel) {
        H5.l_2.f(signFlowModel, "signFlowModel");
        this.model = signFlowModel;
    }

    /**
     * The model is updated before the view is told, and the update still happens when no view is
     * attached.
     */
    public final void dispatchEvent(SignEvent event) {
        H5.l_2.f(event, "event");
        this.model.applySignEvent(event);
        SignFlowView view = (SignFlowView) getView();
        if (view != null) {
            view.onSignFlowFinished();
        }
    }
}
