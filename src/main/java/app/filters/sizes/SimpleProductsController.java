/*
 * Shows a flat list of product models with no paging, footer or similar-items carousel; all of
 * them share the one action listener given at construction. Product tiles have their background
 * cleared when their view holder is created. Each bind of a product model sends an item-view
 * broadcast. removeItem and refreshItemState find models by item id, to remove them or to rebind
 * them.
 */
package app.filters.sizes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.integration.ItemViewTracker;
import app.result.ItemAction;
import app.result.ItemActionHelper;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import gartetra.trendy.network.model.Item;
import gartetra.trendy.ui.products.ProductTileView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SimpleProductsController extends EpoxyAdapter {
    private final BaseItemViewHolder.ItemActionListener itemListener;
    private final ItemViewTracker itemViewTracker;

    public SimpleProductsController(BaseItemViewHolder.ItemActionListener listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        this.itemListener = listener;
        this.itemViewTracker = new ItemViewTracker();
    }

    @Override
    public EpoxyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        EpoxyViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewHolder, "onCreateViewHolder(...)");
        View view = viewHolder.itemView;
        // setBackgroundResource(0) removes the tile's background; other view types keep theirs.
        if (view instanceof ProductTileView) {
            view.setBackgroundResource(0);
        }
        return viewHolder;
    }

    @Override
    protected void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> model, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        // Sends the same trackItemView broadcast as ProductsController on every bind of a product
        // model.
        if (model instanceof ItemModel) {
            ItemViewTracker itemViewTracker2 = this.itemViewTracker;
            Context context = holder.itemView.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            ItemModel itemModel = (ItemModel) model;
            itemViewTracker2.sendItemViewBroadcast(context, itemModel.getItem().getItemId(), itemModel.getItem().getOrigin(), itemModel.getItem().getFlags());
        }
    }

    /**
     * Appends without a duplicate check, so the same item id can appear more than once. removeItem
     * and refreshItemState then act on every copy.
     */
    public final void addItems(List<? extends Item> items) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        for (Item item : items) {
            addModel(new ItemModel(item, this.itemListener));
        }
    }

    public final void clearItems() {
        removeAllModels();
    }

    /**
     * Returns true when at least one model was removed. Matches are gathered first, so models is
     * not modified mid-iteration.
     */
    public final boolean removeItem(int itemId) {
        boolean ret = false;
        Iterable allModels = this.models;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(allModels, "models");
        Collection matches = new ArrayList();
        for (Object element : allModels) {
            EpoxyModel model = (EpoxyModel) element;
            if ((model instanceof ItemModel) && ((ItemModel) model).getItem().getItemId() == itemId) {
                ((ArrayList) matches).add(element);
            }
        }
        Iterator iterator = ((List) matches).iterator();
        while (iterator.hasNext()) {
            removeModel((EpoxyModel) iterator.next());
            ret = true;
        }
        return ret;
    }

    /**
     * A null action only rebinds the matching models with payload 100, without changing their
     * item.
     */
    public final void refreshItemState(int itemId, ItemAction action) {
        for (EpoxyModel<?> model : (List<EpoxyModel<?>>) this.models) {
            if ((model instanceof ItemModel) && ((ItemModel) model).getItem().getItemId() == itemId) {
                if (action != null) {
                    ItemActionHelper.applyAction(((ItemModel) model).getItem(), action);
                }
                notifyModelChanged(model, 100);
            }
        }
    }
}
