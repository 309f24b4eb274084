package gartetra.trendy.ui.similar;

import I3.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Z_2;

import base.BaseScreenActivity;

import similar.SimilarProductsComponent;

public abstract class SimilarProductsBaseActivity extends BaseScreenActivity implements K3.b_2 {
    private g_2 componentHandle;
    /**
     * Volatile so the first, unlocked check in getComponentManager never reads a partly built
     * manager.
     */
    private volatile I3.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Registering here puts the callback in place before any lifecycle method runs.
     */
    SimilarProductsBaseActivity() {
        _initHiltInjection();
    }

    // Injects the activity as soon as a context is available.
    private void _initHiltInjection() {
        e3(new d.b_2() {
            @Override
            public void a(Context context) {
                SimilarProductsBaseActivity.this.inject();
            }
        });
    }

    protected void inject() {
        if (!this.injected) {
            // Set before injecting, so a repeated or reentrant callback never injects twice.
            this.injected = true;
            ((SimilarProductsComponent) Z()).inject((SimilarProductsActivity) K3.d_2.a(this));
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
        // Without that interface componentHandle stays null and onDestroy skips the release.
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
        // inject casts this to SimilarProductsComponent, so any other type throws
        // ClassCastException.
        return getComponentManager().Z();
    }

    @Override
    public Z_2.c_2 g1() {
        return H3.a_2.a(this, super.g1());
    }
}
