/*
 * Base for presenters that hold their view weakly and own a coroutine scope tied to attach and
 * detach. attach stores a WeakReference and builds a scope from a SupervisorJob on the immediate
 * main dispatcher. detach cancels that scope and clears the reference. Before the first attach,
 * getView, isViewAttached, requireView and detach throw because viewReference is unset, and
 * getScope throws before attach or after detach.
 */
package app.presenter;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends HiddenItemsView> {
    private CoroutineScope scope;
    /**
     * Weak, so a presenter outliving its view does not keep it reachable; getView may then return
     * null.
     */
    private WeakReference<V> viewReference;

    protected final CoroutineScope getScope() {
        CoroutineScope coroutineScope = this.scope;
        // Throws NullPointerException when no scope exists, before attach or after detach.
        Intrinsics.checkNotNull(coroutineScope);
        return coroutineScope;
    }

    public final V getView() {
        WeakReference<V> weakReference = this.viewReference;
        if (weakReference == null) {
            // This call throws, so the null assignment after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewReference");
            weakReference = null;
        }
        return weakReference.get();
    }

    public final boolean isViewAttached() {
        WeakReference<V> weakReference = this.viewReference;
        if (weakReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewReference");
            weakReference = null;
        }
        return weakReference.get() != null;
    }

    public final V requireView() {
        WeakReference weakReference = this.viewReference;
        if (weakReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewReference");
            weakReference = null;
        }
        Object obj = weakReference.get();
        // Unlike getView, a collected or cleared view throws here instead of returning null.
        Intrinsics.checkNotNull(obj);
        return (V) obj;
    }

    public void attach(V view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.viewReference = new WeakReference<>(view);
        // With SupervisorJob one failed child coroutine does not cancel its siblings; the
        // immediate main dispatcher runs work at once when already on the main thread.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
    }

    public void detach() {
        CoroutineScope coroutineScope = this.scope;
        if (coroutineScope != null) {
            CoroutineScopeKt.cancel(coroutineScope, null);
        }
        // Nulling the scope makes getScope fail after detach, while the reference is cleared
        // rather than dropped, so getView then returns null instead of throwing.
        this.scope = null;
        WeakReference<V> weakReference = this.viewReference;
        if (weakReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewReference");
            weakReference = null;
        }
        weakReference.clear();
    }
}
