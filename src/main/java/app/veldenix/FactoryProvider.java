/*
 * Chooses the ViewModelProvider.Factory for a view model lookup. It uses the default factory of
 * the owner resolved through the shared lazy when that owner offers a non-null one, and otherwise
 * the given fragment's own default factory.
 */
package app.veldenix;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.callbacks.NullaryFunction;
import app.fragments.FragmentViewModels;

import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda implements NullaryFunction {

    final Fragment fragment;

    /**
     * This is the same lazy owner the store and extras providers read, so all three resolve one
     * owner.
     */
    final kotlin.Lazy lazy;

    public FactoryProvider(Fragment fragment, kotlin.Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory;
        ViewModelStoreOwner owner = FragmentViewModels.getViewModelStore(this.lazy);
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }

        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }

        // Fallback for owners that lack HasDefaultViewModelProviderFactory or return a null
        // factory from it.
        factory = this.fragment.getDefaultViewModelProviderFactory();

        return factory;
    }
}
