package gartetra.trendy.ui.profile.mysizes.list;

import I3.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Z_2;

import app.ui3.BaseActivity;

import mysizeslistinjection.MySizesListComponent;

public abstract class MySizesListBaseActivity extends BaseActivity implements K3.b_2 {
    private g_2 componentHandle;
    /**
     * Volatile so the unsynchronized first check in getComponentManager sees only a fully
     * constructed manager.
     */
    private volatile I3.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    MySizesListBaseActivity() {
        _initHiltInjection();
    }

    // Injects the activity as soon as a context is available.
    private void _initHiltInjection() {
        e3(new d.b_2() {
            @Override
            public void a(Context context) {
                MySizesListBaseActivity.this.inject();
            }
        });
    }

    protected void inject() {
        if (!this.injected) {
            // Flipped before injecting, so a second callback, or one after a failed first attempt,
            // never injects again.
            this.injected = true;
            ((MySizesListComponent) Z()).inject((MySizesListActivity) K3.d_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initComponentHandle();
    }

    public final I3.a_2 getComponentManager() {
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
        if (getApplication() instanceof K3.b_2) {
            g_2 componentHandle = getComponentManager().b();
            this.componentHandle = componentHandle;
            // The handle is stored even when b() is false, so onDestroy still calls a() on it.
            if (componentHandle.b()) {
                this.componentHandle.c(i1());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when the application lacks K3.b_2, which is why it is checked here.
        g_2 componentLifecycle = this.componentHandle;
        if (componentLifecycle != null) {
            componentLifecycle.a();
        }
    }

    @Override
    public final Object Z() {
        // inject casts this to MySizesListComponent, so any other type throws ClassCastException.
        return getComponentManager().Z();
    }

    @Override
    public Z_2.c_2 g1() {
        return H3.a_2.a(this, super.g1());
    }
}
