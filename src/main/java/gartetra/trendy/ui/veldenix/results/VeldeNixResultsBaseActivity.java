package gartetra.trendy.ui.veldenix.results;

import I3.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Z_2;

import base.BaseScreenActivity;

import app.talritra.VeldeNixResultsComponent;

public abstract class VeldeNixResultsBaseActivity extends BaseScreenActivity implements K3.b_2 {
    private g_2 componentHandle;
    /**
     * Volatile so the unlocked check in getComponentManager sees only a fully constructed manager.
     */
    private volatile I3.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Registering here puts the callback in place before any lifecycle method runs.
     */
    VeldeNixResultsBaseActivity() {
        _initHiltInjection();
    }

    // Injects the activity as soon as a context is available.
    private void _initHiltInjection() {
        e3(new d.b_2() {
            @Override
            public void a(Context context) {
                VeldeNixResultsBaseActivity.this.inject();
            }
        });
    }

    protected void inject() {
        if (!this.injected) {
            // Set before injecting, so a repeated callback, or one after a failed attempt, never
            // injects twice.
            this.injected = true;
            ((VeldeNixResultsComponent) Z()).inject((VeldeNixResultsActivity) K3.d_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initComponentHandle();
    }

    public final I3.a_2 getComponentManager() {
        // The second check inside the lock stops two threads from both creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected I3.a_2 createComponentManager() {
        return new I3.a_2(this);
    }

    private void initComponentHandle() {
        // Without that interface no handle is taken and onDestroy skips the release.
        if (getApplication() instanceof K3.b_2) {
            g_2 componentHandle = getComponentManager().b();
            this.componentHandle = componentHandle;
            if (componentHandle.b()) {
                this.componentHandle.c(i1());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        g_2 componentLifecycle = this.componentHandle;
        if (componentLifecycle != null) {
            componentLifecycle.a();
        }
    }

    @Override
    public final Object Z() {
        // inject casts this to VeldeNixResultsComponent, so any other type throws
        // ClassCastException.
        return getComponentManager().Z();
    }

    @Override
    public Z_2.c_2 g1() {
        return H3.a_2.a(this, super.g1());
    }
}
