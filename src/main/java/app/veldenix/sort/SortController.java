/*
 * Epoxy-style controller that puts the sort-method model first and keeps it across resets.
 * resetModels removes only the models that follow it. Reset also clears the sortPending flag.
 * selectSortMethod changes the model's selection and notifies that the model changed.
 */
package app.veldenix.sort;

import app.filters.sizes.ProductsController;
import app.talritra.SortMethod;

import gartetra.trendy.ui.veldenix.results.VeldeNixResultsViewModel;

public final class SortController extends ProductsController {
    private final SortMethodModel sortModel;
    private boolean sortPending;

    public SortController(VeldeNixResultsViewModel viewModel) {
        this.sortModel = new SortMethodModel(new SortClickFunction(viewModel));
        // Added in the constructor, ahead of any later model, which removeAllAfterModel in
        // resetModels relies on to keep the sort row.
        addModel(this.sortModel);
    }

    @Override // app.filters.sizes.ProductsController
    public void reset() {
        super.reset();
        this.sortPending = false;
    }

    @Override // app.filters.sizes.ProductsController
    protected void resetModels() {
        removeAllAfterModel(this.sortModel);
    }

    public final boolean getSortPending() {
        return this.sortPending;
    }

    public final void setSortPending(boolean sortPending) {
        this.sortPending = sortPending;
    }

    public final void selectSortMethod(SortMethod sortMethod) {
        this.sortModel.setSelectedSortMethod(sortMethod);
        notifyModelChanged(this.sortModel, 1);
    }
}
