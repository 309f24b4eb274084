package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gartetra.trendy.ui.profile.GenderPickerFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet base that builds its component lazily and injects a GenderPickerFragment on attach.
 */
public abstract class ProfileDialogBase extends BottomSheetDialogFragment implements K3.b_2 {
    private final Object componentLock = new Object();
    private volatile I3.f_2 componentManager;
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    private boolean injected = false;

    /**
     * Wraps the host context only once; later calls keep the first wrapper.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = I3.f_2.b(super.d2(), this);
            contextReady = E3.a_2.a(super.d2());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails if the fragment is attached again to a different activity, because the wrapper
        // stays bound to the first one.
        K3.c_2.c(wrapper == null || I3.f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // The injected flag keeps injection single even if both onAttach overloads run.
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater N3(Bundle bundle) {
        LayoutInflater inflater = super.N3(bundle);
        // The inflater is cloned with the wrapped context, so inflated views see it.
        return inflater.cloneInContext(I3.f_2.c(inflater, this));
    }

    @Override
    public final Object Z() {
        return getComponentManager().Z();
    }

    @Override
    public Context d2() {
        // Returns null before attach unless contextReady is set; otherwise it returns the wrapper,
        // not the raw context.
        if (super.d2() == null && !contextReady) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory g1() {
        return H3.a_2.b(this, super.g1());
    }

    public final I3.f_2 getComponentManager() {
        // Double-checked locking; the volatile field makes a fully built manager visible to other
        // threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected I3.f_2 createComponentManager() {
        return new I3.f_2(this);
    }

    // Injects the fragment's members through the generated component, only once.
    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call cannot inject twice.
            injected = true;
            ProfileSheetInjector injector = (ProfileSheetInjector) Z();
            injector.injectProfileSheet((GenderPickerFragment) K3.d_2.a(this));
        }
    }
}
