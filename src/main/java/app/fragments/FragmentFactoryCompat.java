/*
 * Abstract base that creates fragments by class name with Fragment.instantiate; subclasses report
 * the host view and find views by id.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentFactoryCompat {

    public Fragment instantiateFragment(Context context, String cls, Bundle arguments) {
        return Fragment.instantiate(context, cls, arguments);
    }

    public abstract boolean hasHostView();

    public abstract View findViewById(int id);

}
