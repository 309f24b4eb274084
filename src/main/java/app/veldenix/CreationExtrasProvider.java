/*
 * Supplies CreationExtras for a view model lookup. An explicit producer wins when it returns
 * non-null extras. Otherwise the extras come from the owner resolved through the shared lazy, or
 * are empty when that owner has no default factory.
 */
package app.veldenix;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.callbacks.NullaryFunction;
import app.fragments.FragmentViewModels;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements NullaryFunction {

    final NullaryFunction extrasProducer;

    final kotlin.Lazy lazy;

    public CreationExtrasProvider(NullaryFunction extrasProducer, kotlin.Lazy lazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.lazy = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        HasDefaultViewModelProviderFactory factoryOwner = null;
        NullaryFunction producer = this.extrasProducer;
        // A null producer and a null result both fall through to the owner's defaults.
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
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
            // Owners without HasDefaultViewModelProviderFactory still get a non-null, empty extras
            // object.
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }
}
