package gartetra.trendy.ui.switchregion;

import G5.l_2;

import H5.j_2;

import regionswitch.SwitchRegionPresenter;

import t5.r_2;

// Function reference to SwitchRegionPresenter.switchRegion(String).
final class SwitchRegionFunction extends j_2 implements l_2 {
    SwitchRegionFunction(Object p1) {
        // Arity 1 and the JVM signature must stay in step with
        // SwitchRegionPresenter.switchRegion(String).
        super(1, p1, SwitchRegionPresenter.class, "switchRegion", "switchRegion(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object n(Object object) {
        // Non-String input fails this cast before reaching the presenter.
        this.switchRegion(((String)object));
        return r_2.a;
    }

    public final void switchRegion(String p1) {
        ((SwitchRegionPresenter)this.o).switchRegion(p1);
    }
}
