package app.fragments;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KClass;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

public abstract class FragmentViewModels {
    /**
     * Casts the holder's value, so a holder of another type fails here with ClassCastException.
     */
    private static final ViewModelStoreOwner unwrapViewModelStore(Lazy lazyHolder) {
        return (ViewModelStoreOwner) lazyHolder.getValue();
    }

    public static final ViewModelStoreOwner getViewModelStore(Lazy vmLazyHolder) {
        return unwrapViewModelStore(vmLazyHolder);
    }

    /**
     * A null factoryProducer is replaced with one that supplies the fragment's default factory.
     * ViewModelLazy takes the factory before the extras producer, which is the reverse of this method's
     * parameter order.
     */
    public static final Lazy fragmentViewModels(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        Function0 factoryProducer2;
        if (factoryProducer == null) {
            factoryProducer2 = new DefaultFactoryProducer(fragment);
        } else {
            factoryProducer2 = factoryProducer;
        }
        return new ViewModelLazy(viewModelClass, storeProducer, factoryProducer2, extrasProducer);
    }

    // Supplies the fragment's default factory when the caller passes none
    private static final class DefaultFactoryProducer extends Lambda implements Function0 {
        private final Fragment fragment;

        DefaultFactoryProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            return this.fragment.getDefaultViewModelProviderFactory();
        }
    }
}
