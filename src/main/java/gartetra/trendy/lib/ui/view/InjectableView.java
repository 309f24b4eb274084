package gartetra.trendy.lib.ui.view;

import components.ComponentManager;

import inject.ContextUnwrapper;
import inject.GeneratedComponentHolder;

import android.content.Context;
import android.util.AttributeSet;

public abstract class InjectableView extends BaseGartetraView implements GeneratedComponentHolder {

    private boolean injected;
    private ComponentManager componentManager;

    InjectableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the constructor, so an override of createComponentManager sees its
        // subclass's fields still uninitialised.
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this, false);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a repeated call never injects twice.
            injected = true;
            ViewInjector injector = ((ViewInjector) generatedComponent());
            // The unwrapped view must be an ItemLikeButton, otherwise this cast throws
            // ClassCastException.
            ItemLikeButton unwrapped = (ItemLikeButton) ContextUnwrapper.unwrap(this);
            injector.inject(unwrapped);
        }
    }
}
