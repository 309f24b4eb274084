/*
 * Joins the two service injector interfaces into one component type. Each service has an abstract
 * method, which DaggerAppComponent supplies, and a final inject overload that forwards to it. The
 * overload is chosen by the argument's static type.
 */
package app.res;

import dagger.hilt.internal.GeneratedComponent;
import gartetra.trendy.service.CustomFirebaseMessagingService;
import gartetra.trendy.service.ProductViewsService;
import services.MessagingServiceComponent;
import services.ProductViewsServiceComponent;

/**
 * The component of one service; it injects the app's services. DaggerAppComponent implements it.
 */
public abstract class ServiceComponent implements
        GeneratedComponent,
        dagger.hilt.android.components.ServiceComponent,
        MessagingServiceComponent,
        ProductViewsServiceComponent {
    public abstract void injectMessagingService(CustomFirebaseMessagingService instance);

    /**
     * Final, so the generated subclass supplies only injectMessagingService. A null service is
     * passed on unchecked.
     */
    @Override
    public final void inject(CustomFirebaseMessagingService instance) {
        injectMessagingService(instance);
    }

    public abstract void injectProductViews(ProductViewsService instance);

    @Override
    public final void inject(ProductViewsService instance) {
        injectProductViews(instance);
    }
}
