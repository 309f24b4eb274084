/*
 * Kotlin function-reference object that carries a VeldeNixResultsViewModel as its receiver and
 * hands each SortMethod argument to it. Invoke returns Unit.
 */
package app.veldenix.sort;

import app.talritra.SortMethod;

import gartetra.trendy.ui.veldenix.results.VeldeNixResultsViewModel;

// Bound reference to VeldeNixResultsViewModel.onSortMethodClick.
final class SortClickFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements app.callbacks.UnaryFunction {
    SortClickFunction(Object receiver) {
        // Arity 1; the receiver passed here is what invokeSortMethodClick casts and calls.
        super(1, receiver, VeldeNixResultsViewModel.class, "onSortMethodClick", "onSortMethodClick(Lglami/trendy/ui/veldenix/results/SortMethod;)V", 0);
    }

    @Override
    public Object invoke(Object arg) {
        // An argument that is not a SortMethod fails with a ClassCastException.
        invokeSortMethodClick((SortMethod) arg);
        return kotlin.Unit.INSTANCE;
    }

    public final void invokeSortMethodClick(SortMethod sortMethod) {
        ((VeldeNixResultsViewModel) this.receiver).setSortMethod(sortMethod);
    }
}
