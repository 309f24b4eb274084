package app.veldenix;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import app.callbacks.NullaryFunction;
import app.fragments.FragmentViewModels;

import collections.LambdaBase;

/**
 * Resolves creation extras in order. A non-null producer result comes first, then the owner's
 * default extras. A fixed fallback is used only when the owner offers no defaults.
 */
public final class CreationExtrasProvider extends LambdaBase implements NullaryFunction {

    final NullaryFunction extrasProducer;

    final t5.f_2 lazy;

    public CreationExtrasProvider(NullaryFunction extrasProducer, t5.f_2 lazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.lazy = lazy;
    }

    @Override
    public final a0.a_2 invoke() {
        a0.a_2 extras;
        HasDefaultViewModelProviderFactory factoryOwner = null;
        NullaryFunction producer = this.extrasProducer;
        // A null producer, or a producer that returns null, falls through to the owner's extras.
        if (producer != null) {
            extras = (a0.a_2) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        ViewModelStoreOwner owner = FragmentViewModels.getViewModelStore(this.lazy);
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }

        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = a0.a_2.a_3.b;
        }

        return extras;
    }
}
