package app.res;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import gartetra.trendy.GartetraApplication;

/**
 * The application component: the app-wide objects, and the Hilt entry points that build the
 * activity-retained and service components. DaggerAppComponent implements it.
 */
public abstract class AppComponent implements
        GeneratedComponent,
        SingletonComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public abstract void injectApplication(GartetraApplication application);
}
