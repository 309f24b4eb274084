package app.filters.sizes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.integration.ItemViewTracker;
import app.result.ItemAction;
import app.result.ItemActionHelper;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.u_2;

import gartetra.trendy.network.model.Item;
import gartetra.trendy.ui.products.ProductTileView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Flat list of product models with no carousel, footer or loading model.
 */
public final class SimpleProductsController extends j_2 {
    private final BaseItemViewHolder.ItemActionListener itemListener;
    private final ItemViewTracker itemViewTracker;

    public SimpleProductsController(BaseItemViewHolder.ItemActionListener listener) {
        H5.l_2.f(listener, "listener");
        this.itemListener = listener;
        this.itemViewTracker = new ItemViewTracker();
    }

    @Override
    public u_2 w(ViewGroup parent, int viewType) {
        H5.l_2.f(parent, "parent");
        u_2 viewHolder = super.w(parent, viewType);
        H5.l_2.e(viewHolder, "onCreateViewHolder(...)");
        View view = viewHolder.a;
        if (view instanceof ProductTileView) {
            // Only ProductTileView views lose their background. Other holders are left unchanged.
            view.setBackgroundResource(0);
        }
        return viewHolder;
    }

    @Override
    protected void T(u_2 holder, q_2<?> model, int position) {
        H5.l_2.f(holder, "holder");
        H5.l_2.f(model, "model");
        if (model instanceof ItemModel) {
            ItemViewTracker itemViewTracker2 = this.itemViewTracker;
            Context context = holder.a.getContext();
            H5.l_2.e(context, "getContext(...)");
            ItemModel $this$onViewAttachedToWindow_u24lambda_u240 = (ItemModel) model;
            itemViewTracker2.sendItemViewBroadcast(context, $this$onViewAttachedToWindow_u24lambda_u240.getItem().getItemId(), $this$onViewAttachedToWindow_u24lambda_u240.getItem().getOrigin(), $this$onViewAttachedToWindow_u24lambda_u240.getItem().getFlags());
        }
    }

    public final void addItems(List<? extends Item> items) {
        H5.l_2.f(items, "items");
        for (Item item : items) {
            // There is no duplicate check, so the same item passed twice appears twice.
            d0(new ItemModel(item, this.itemListener));
        }
    }

    public final void clearItems() {
        n0();
    }

    /**
     * Removes every model with the id and returns true if at least one was removed.
     */
    public final boolean removeItem(int itemId) {
        boolean ret = false;
        Iterable $this$filter$iv = this.j;
        H5.l_2.e($this$filter$iv, "models");
        Collection result$iv$iv = new ArrayList();
        for (Object element$iv$iv : $this$filter$iv) {
            q_2 it = (q_2) element$iv$iv;
            if ((it instanceof ItemModel) && ((ItemModel) it).getItem().getItemId() == itemId) {
                ((ArrayList) result$iv$iv).add(element$iv$iv);
            }
        }
        // Matches are collected first so that removal does not change the list being scanned.
        Iterator it$iv = ((List) result$iv$iv).iterator();
        while (it$iv.hasNext()) {
            o0((q_2) it$iv.next());
            ret = true;
        }
        return ret;
    }

    public final void refreshItemState(int itemId, ItemAction action) {
        for (q_2<?> model : (List<q_2<?>>) this.j) {
            if ((model instanceof ItemModel) && ((ItemModel) model).getItem().getItemId() == itemId) {
                // With a null action, the item data is left unchanged.
                if (action != null) {
                    ItemActionHelper.applyAction(((ItemModel) model).getItem(), action);
                }
                k0(model, 100);
            }
        }
    }
}
