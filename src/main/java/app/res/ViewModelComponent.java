package app.res;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one view model; it hands Hilt the view model factories. DaggerAppComponent
 * implements it.
 */
public abstract class ViewModelComponent implements
        GeneratedComponent,
        dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
