package app.ui2;

import I3.f_2;

import K3.b_2;
import K3.c_2;
import K3.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Z_2;

public abstract class InjectableFragment extends Fragment implements b_2 {

    private ContextWrapper contextWrapper;
    private boolean isBaseContext;

    /**
     * volatile so a thread reading outside the lock sees a fully built manager.
     */
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so subclasses must live in app.ui2.
     */
    InjectableFragment() {
        super();
    }

    private void initContextWrapper() {
        // Built once from the first available context; isBaseContext is only set here and stays
        // false until then.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.d2(), this);
            isBaseContext = E3.a_2.a(super.d2());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes when no wrapper exists yet, or when f_2.d of the existing wrapper is this same
        // activity.
        c_2.c(
                wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final Object Z() {
        return getComponentManager().Z();
    }

    // Created lazily with double-checked locking.
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    @Override
    public LayoutInflater N3(Bundle savedInstanceState) {
        LayoutInflater inflater = super.N3(savedInstanceState);
        // The inflater is cloned with the context from f_2.c, so inflated views get that context.
        return inflater.cloneInContext(
                f_2.c(inflater, this));
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    // Returns the wrapped context instead of the fragment's own one.
    @Override
    public Context d2() {
        // While detached and before isBaseContext is set, this returns null instead of creating a
        // wrapper.
        if (super.d2() == null && !isBaseContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // Injects the fields only once.
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so the second onAttach overload and re-entry do
            // not inject again.
            injected = true;
            ((FragmentInjector) Z()).inject((HomeFragment) d_2.a(this));
        }
    }

    @Override
    public Z_2.c_2 g1() {
        // Passes the default result through H3.a_2.b.
        return H3.a_2.b(this,
                super.g1());
    }
}
