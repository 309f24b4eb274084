package app.res;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of a view inside a fragment. DaggerAppComponent implements it.
 */
public abstract class ViewWithFragmentComponent implements
        GeneratedComponent,
        dagger.hilt.android.components.ViewWithFragmentComponent {
}
