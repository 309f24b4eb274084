package gartetra.trendy.ui.search;

import I3.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Z_2;

import app.ui3.BaseActivity;

import searchinjection.SearchComponent;

public abstract class SearchBaseActivity extends BaseActivity implements K3.b_2 {
    private g_2 componentHandle;
    /**
     * Volatile so double-checked locking publishes the manager only once it is fully built; it is
     * created at most once.
     */
    private volatile I3.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Registering here puts the callback in place before any lifecycle method runs.
     */
    SearchBaseActivity() {
        _initHiltInjection();
    }

    // Injects the activity as soon as a context is available.
    private void _initHiltInjection() {
        e3(new d.b_2() {
            @Override
            public void a(Context context) {
                SearchBaseActivity.this.inject();
            }
        });
    }

    protected void inject() {
        if (!this.injected) {
            // Set first, so the callback can fire again without a second injection.
            this.injected = true;
            ((SearchComponent) Z()).inject((SearchActivity) K3.d_2.a(this));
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
        // Without that interface no handle is taken, and onDestroy skips the release on null.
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
        // inject casts this to SearchComponent; any other type throws ClassCastException.
        return getComponentManager().Z();
    }

    @Override
    public Z_2.c_2 g1() {
        return H3.a_2.a(this, super.g1());
    }
}
