/*
 * Epoxy model for one product that holds an item and a listener, and through createNewHolder uses
 * ItemDetailsModel as its holder. Every bind entry point forwards to bindHolder, which sets the
 * item and listener on the holder before calling bindItem; unbind clears both. A payload of 100
 * takes a shortcut that only refreshes the like state.
 */
package app.filters.sizes;

import app.res.LayoutIds;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import gartetra.trendy.network.model.Item;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class ItemModel extends EpoxyModelWithHolder {
    private final Item item;
    private final BaseItemViewHolder.ItemActionListener listener;

    public ItemModel(Item item, BaseItemViewHolder.ItemActionListener itemActionListener) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(itemActionListener, "listener");
        this.item = item;
        this.listener = itemActionListener;
    }

    /**
     * Both unbind overloads and all bind overloads funnel into the typed bindHolder and
     * unbindHolder methods, casting the holder to BaseItemViewHolder.
     */
    @Override
    public void unbind(Object object) {
        unbindHolder((BaseItemViewHolder) object);
    }

    @Override
    public void bind(EpoxyHolder holder, List list) {
        bindHolder((BaseItemViewHolder) holder, list);
    }

    @Override
    public void unbind(EpoxyHolder holder) {
        unbindHolder((BaseItemViewHolder) holder);
    }

    public final Item getItem() {
        return this.item;
    }

    public void bindHolder(BaseItemViewHolder baseItemViewHolder) {
        Intrinsics.checkNotNullParameter(baseItemViewHolder, "holder");
        super.bind(baseItemViewHolder);
        // Item and listener must be set before bindItem, which reads both from the holder.
        baseItemViewHolder.setItem(this.item);
        baseItemViewHolder.setListener(this.listener);
        baseItemViewHolder.bindItem();
    }

    public void bindHolder(BaseItemViewHolder baseItemViewHolder, List list) {
        Intrinsics.checkNotNullParameter(baseItemViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // When the payload list contains the Integer 100, only the like state is refreshed and the
        // item and listener are not reassigned; any other payloads are passed to the base Epoxy
        // bind.
        if (list.contains(100)) {
            baseItemViewHolder.refreshLikeState();
        } else {
            super.bind(baseItemViewHolder, list);
        }
    }

    public void unbindHolder(BaseItemViewHolder baseItemViewHolder) {
        Intrinsics.checkNotNullParameter(baseItemViewHolder, "holder");
        // Clearing both means that a click on a recycled holder's similar button finds no listener
        // and does nothing.
        super.unbind(baseItemViewHolder);
        baseItemViewHolder.setItem((Item) null);
        baseItemViewHolder.setListener((BaseItemViewHolder.ItemActionListener) null);
    }

    @Override
    protected BaseItemViewHolder createNewHolder(android.view.ViewParent parent) {
        return new ItemDetailsModel();
    }

    @Override
    public void bind(Object object) {
        bindHolder((BaseItemViewHolder) object);
    }

    @Override
    public void bind(Object object, List list) {
        bindHolder((BaseItemViewHolder) object, list);
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.ITEM;
    }
}
