package app.veldenix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import app.binding2.AppPreferences;
import app.res.ViewIds;

/**
 * The visual search tab. It holds one child screen: the intro until the visual search home has
 * been shown once (its view model records that), then the home. The intro and permission steps
 * move on through {@link #replaceFragment}.
 */
public final class InjectableFragment extends HiltFragmentAlpha {

    /** Injected through FieldInjector. */
    public AppPreferences analyticsUtils;

    public static InjectableFragment newInstance() {
        return new InjectableFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentContainerView childContainer = new FragmentContainerView(inflater.getContext());
        childContainer.setId(ViewIds.container);
        return childContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored fragment manager brings its child back by itself.
        if (savedInstanceState == null) {
            replaceFragment(analyticsUtils.isVsIntroDisplayed() ? new VeldeNixFragment() : new VeldeNixIntroFragment());
        }
    }

    /** Shows the given screen in place of the current child. */
    public void replaceFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(ViewIds.container, fragment).commit();
    }
}
