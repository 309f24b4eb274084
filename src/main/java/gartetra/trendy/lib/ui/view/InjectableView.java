/*
 * Base view that gives its subclasses Hilt member injection: one ViewComponentManager is created
 * lazily and serves generatedComponent(). The constructor then runs injectIfNeeded, which casts
 * that component to ViewInjector and passes this view to inject. The view is cast to
 * ItemLikeButton, so a subclass must be an ItemLikeButton for construction to succeed.
 */
package gartetra.trendy.lib.ui.view;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.util.AttributeSet;

public abstract class InjectableView extends NavigationItemView implements GeneratedComponentManager {

    /**
     * Set before inject runs, so injection happens at most once per instance, even if a subclass
     * calls injectIfNeeded again.
     */
    private boolean injected;
    private ViewComponentManager componentManager;

    InjectableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ViewComponentManager getComponentManager() {
        // This first runs inside the constructor, through injectIfNeeded, so an override of
        // createComponentManager runs before the subclass's own fields are initialised.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ViewInjector injector = ((ViewInjector) generatedComponent());
            ItemLikeButton unwrapped = (ItemLikeButton) UnsafeCasts.unsafeCast(this);
            injector.inject(unwrapped);
        }
    }
}
