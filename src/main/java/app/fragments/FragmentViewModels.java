package app.fragments;

import G5.a_2;

import H5.m_2;

import O5.b_2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.Z_2;
import androidx.lifecycle.c0_2;

import t5.f_2;

public abstract class FragmentViewModels {
    /**
     * Casts the holder's value, so a holder of another type fails here with ClassCastException.
     */
    private static final c0_2 unwrapViewModelStore(f_2 lazyHolder) {
        return (c0_2) lazyHolder.getValue();
    }

    public static final c0_2 getViewModelStore(f_2 vmLazyHolder) {
        return unwrapViewModelStore(vmLazyHolder);
    }

    /**
     * A null factoryProducer is replaced with one that supplies the fragment's default factory.
     * Y_2 takes the factory before the extras producer, which is the reverse of this method's
     * parameter order.
     */
    public static final f_2 fragmentViewModels(Fragment fragment, b_2 viewModelClass, a_2 storeProducer, a_2 extrasProducer, a_2 factoryProducer) {
        a_2 factoryProducer2;
        if (factoryProducer == null) {
            factoryProducer2 = new DefaultFactoryProducer(fragment);
        } else {
            factoryProducer2 = factoryProducer;
        }
        return new Y_2(viewModelClass, storeProducer, factoryProducer2, extrasProducer);
    }

    // Supplies the fragment's default factory when the caller passes none
    private static final class DefaultFactoryProducer extends m_2 implements a_2 {
        private final Fragment fragment;

        DefaultFactoryProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Z_2.c_2 e() {
            return this.fragment.g1();
        }
    }
}
