/*
 * Adapts SwitchRegionPresenter.switchRegion into a one-argument Kotlin function for
 * LanguageAdapter, bound to the presenter instance passed in.
 */
package gartetra.trendy.ui.switchregion;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import regionswitch.SwitchRegionPresenter;

import kotlin.Unit;

// Function reference to SwitchRegionPresenter.switchRegion(String).
final class SwitchRegionFunction extends FunctionReferenceImpl implements Function1 {
    SwitchRegionFunction(Object p1) {
        // The arguments give arity 1, the bound receiver p1, the owner class, the method name and
        // its JVM signature, and flags 0.
        super(1, p1, SwitchRegionPresenter.class, "switchRegion", "switchRegion(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        // A non-String argument throws ClassCastException; the result is always Unit.
        this.switchRegion(((String)object));
        return Unit.INSTANCE;
    }

    /**
     * The cast assumes the constructor received a SwitchRegionPresenter.
     */
    public final void switchRegion(String p1) {
        ((SwitchRegionPresenter)this.receiver).switchRegion(p1);
    }
}
