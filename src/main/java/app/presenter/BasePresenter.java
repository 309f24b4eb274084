package app.presenter;

import H5.l_2;

import S5.I_2;
import S5.J_2;
import S5.N0_2;
import S5.X_2;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly, so a presenter that outlives its view does not keep it reachable.
 */
public abstract class BasePresenter {
    private I_2 scope;
    private WeakReference<HiddenItemsView> viewReference;

    /**
     * The scope is null before attach and after detach.
     */
    protected final I_2 getScope() {
        I_2 coroutineScope = this.scope;
        l_2.c(coroutineScope);
        return coroutineScope;
    }

    /**
     * Returns null once the view has been collected or detach has cleared the reference.
     */
    public final HiddenItemsView getView() {
        WeakReference<HiddenItemsView> weakReference = this.viewReference;
        if (weakReference == null) {
            l_2.t("viewReference");
            weakReference = null;
        }
        return weakReference.get();
    }

    public final boolean isViewAttached() {
        WeakReference<HiddenItemsView> weakReference = this.viewReference;
        if (weakReference == null) {
            l_2.t("viewReference");
            weakReference = null;
        }
        return weakReference.get() != null;
    }

    public final HiddenItemsView requireView() {
        WeakReference weakReference = this.viewReference;
        if (weakReference == null) {
            l_2.t("viewReference");
            weakReference = null;
        }
        Object obj = weakReference.get();
        l_2.c(obj);
        return (HiddenItemsView) obj;
    }

    /**
     * Each attach replaces the view reference and builds a fresh scope.
     */
    public void attach(HiddenItemsView view) {
        l_2.f(view, "view");
        this.viewReference = new WeakReference<>(view);
        this.scope = J_2.a(N0_2.b(null, 1, null).T(X_2.c().P0()));
    }

    /**
     * Drops the scope and clears the reference. After this, getView returns null and
     * isViewAttached returns false.
     */
    public void detach() {
        I_2 coroutineScope = this.scope;
        if (coroutineScope != null) {
            J_2.c(coroutineScope, null, 1, null);
        }
        this.scope = null;
        WeakReference<HiddenItemsView> weakReference = this.viewReference;
        if (weakReference == null) {
            l_2.t("viewReference");
            weakReference = null;
        }
        weakReference.clear();
    }
}
