/*
 * Feeds pages of products into the base grid. A loading spacer, hidden at first, is kept as the
 * last model, and every new model is inserted just before it. addItems skips items already
 * present, puts in a sizes carousel footer after two full rows or at the first disliked item, and,
 * when disliked filtering is on, brackets runs of disliked items with spacer models. reset clears
 * this paging state together with all models and the similar carousel. Each bound product model
 * sends an item-view broadcast.
 */
package app.filters.sizes;

import android.content.Context;

import app.integration.ItemViewTracker;
import app.result.ItemAction;
import app.ui2.SizeFilter;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import gartetra.trendy.network.model.Filter;
import gartetra.trendy.network.model.Item;
import ui.epoxy.SpacerModel;

import java.util.List;

public class ProductsController extends BaseProductsController {
    private BaseItemViewHolder.ItemActionListener itemClickListener;
    private FilterListener filterListener;
    /**
     * Filter for the sizes footer. While it is null, addFooter does nothing and footerAdded stays
     * false.
     */
    private SizeFilter loadMoreFooter;
    /**
     * canShowDislikeMarker and dislikeMarkerShown let one small spacer open a run of disliked
     * items and one spacer close it.
     */
    private boolean canShowDislikeMarker = true;
    private boolean dislikeMarkerShown;
    private boolean filterDislikedItems;
    /**
     * Counts the non-duplicate items added since the last reset. It is not reset when the footer
     * goes in.
     */
    private int itemsSinceFooter;
    private boolean footerAdded;
    /**
     * Anchor model: addItems inserts everything before it, so it stays at the end of the list.
     */
    private final SpacerModel loadingModel = new SpacerModel();
    private final ItemViewTracker itemViewTracker = new ItemViewTracker();

    public interface FilterListener {
        void onFilterCleared();

        void onFilterSelected(Filter filter);

        void onFiltersUpdated(List<Filter> list);
    }

    public interface ItemClickListener {
        void onItemActionRequested(Item item, int imageIndex, ItemAction action);

        void onItemClick(Item item, int imageIndex);

        void onItemHolderClick(Item item, int imageIndex);
    }

    public ProductsController() {
        // The spacer starts hidden; showLoading and hideLoading toggle it.
        this.loadingModel.hide();
    }

    private final void addFooter() {
        SizeFilter footer = this.loadMoreFooter;
        if (footer != null) {
            // The footer is inserted just before the loading spacer, so it follows the items added
            // so far.
            insertModelBefore(new SizesCarouselModel(footer, this.filterListener), this.loadingModel);
            this.footerAdded = true;
        }
    }

    public final void setItemClickListener(BaseItemViewHolder.ItemActionListener listener) {
        this.itemClickListener = listener;
    }

    public final void setLoadMoreFooter(SizeFilter loadMoreFooter) {
        this.loadMoreFooter = loadMoreFooter;
    }

    public final void setFilterListener(FilterListener filterListener2) {
        this.filterListener = filterListener2;
    }

    /**
     * resetModels runs before clearSimilarGroup, so the carousel reference is dropped even when a
     * subclass overrides resetModels.
     */
    public void reset() {
        this.canShowDislikeMarker = true;
        this.dislikeMarkerShown = false;
        this.footerAdded = false;
        this.loadMoreFooter = null;
        this.itemsSinceFooter = 0;
        resetModels();
        clearSimilarGroup();
    }

    protected void resetModels() {
        removeAllModels();
    }

    public final void showLoading() {
        showModel(this.loadingModel);
    }

    public final void hideLoading() {
        hideModel(this.loadingModel);
    }

    public final void setFilterDislikedItems(boolean show) {
        this.filterDislikedItems = show;
    }

    public final void addItems(List<? extends Item> items) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        // The loading spacer is added only if it is not already in models, so repeated pages reuse
        // the one anchor.
        if (getModelPosition(this.loadingModel) == -1) {
            addModel(this.loadingModel);
        }
        for (Item item : items) {
            BaseItemViewHolder.ItemActionListener itemActionListener = this.itemClickListener;
            // itemClickListener must be set beforehand: this check throws on the first item
            // otherwise, even when that item is a duplicate.
            kotlin.jvm.internal.Intrinsics.checkNotNull(itemActionListener);
            ItemModel itemModel = new ItemModel(item, itemActionListener);
            // Duplicates are skipped by item id and do not count toward
            // itemsSinceFooter.
            if (!containsItem(item)) {
                // The footer goes in after the first two rows of items
                if (!this.footerAdded && this.itemsSinceFooter == getSpanCount() * 2) {
                    // With a getSpanCount() of 2 this fires on the fifth new item, after four
                    // items have been placed.
                    addFooter();
                }
                if (this.filterDislikedItems) {
                    // A disliked item puts the footer in early if it is not there yet. It then
                    // opens a disliked run with a small spacer, unless a run is already open.
                    if (item.isDisliked()) {
                        if (!this.footerAdded) {
                            addFooter();
                        }
                        if (this.canShowDislikeMarker) {
                            this.canShowDislikeMarker = false;
                            this.dislikeMarkerShown = true;
                            insertModelBefore(new CarouselSpacerSmallModel(), this.loadingModel);
                        }
                    } else {
                        // The first non-disliked item after a run closes it with a
                        // CarouselSpacerModel and allows a marker for the next run.
                        if (this.dislikeMarkerShown) {
                            this.dislikeMarkerShown = false;
                            insertModelBefore(new CarouselSpacerModel(), this.loadingModel);
                        }
                        this.canShowDislikeMarker = true;
                    }
                }
                insertModelBefore(itemModel, this.loadingModel);
                this.itemsSinceFooter++;
            }
        }
    }

    /**
     * A linear scan of all models, so each addItems call costs about items times models
     * comparisons.
     */
    private boolean containsItem(Item item) {
        for (Object model : this.models) {
            if (model instanceof ItemModel && ((ItemModel) model).getItem().getItemId() == item.getItemId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> model, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        super.onModelBound(holder, model, position);
        // Only product models are tracked. The broadcast fires on every bind, so a model that
        // scrolls back into view is reported again.
        if (model instanceof ItemModel) {
            ItemViewTracker itemViewTracker2 = this.itemViewTracker;
            Context context = holder.itemView.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            ItemModel itemModel = (ItemModel) model;
            itemViewTracker2.sendItemViewBroadcast(context, itemModel.getItem().getItemId(), itemModel.getItem().getOrigin(), itemModel.getItem().getFlags());
        }
    }
}
