package app.res;

import dagger.hilt.internal.GeneratedComponent;
import gartetra.trendy.lib.ui.view.ItemLikeButton;
import gartetra.trendy.lib.ui.view.ViewInjector;

/**
 * The component of one view; it injects the like button. DaggerAppComponent implements it.
 */
public abstract class ViewComponent implements
        GeneratedComponent,
        dagger.hilt.android.components.ViewComponent,
        ViewInjector {
    public abstract void injectViewMembers(ItemLikeButton instance);

    @Override
    public final void inject(ItemLikeButton instance) {
        injectViewMembers(instance);
    }
}
