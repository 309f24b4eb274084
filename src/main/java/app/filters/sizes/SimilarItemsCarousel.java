/*
 * Epoxy model for a full-width horizontal carousel of similar products, with a tinted arrow placed
 * on the left or right side. The model owns an item list and one SimpleProductsController. Each
 * bind copies the list into the controller, tints the arrow, positions it for the current Side and
 * attaches the controller as the inner list's adapter; unbind detaches it. removeItem and
 * refreshItemState go through the controller, and removeItem also prunes the model list so the two
 * stay in step.
 */
package app.filters.sizes;

import drawable.BadgeDrawable;
import gallery.BaseViewHolder;
import app.home.HalfSpacingDecoration;
import app.res.DimenResources;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.result.ItemAction;
import theme.ColorIds;
import util.Dimens;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyItemSpacingDecorator;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import gartetra.trendy.network.model.Item;
import gartetra.trendy.ui.homepagelist.CarouselRecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SimilarItemsCarousel extends EpoxyModelWithHolder {

    /**
     * One controller per model, created with the listener and reattached to whichever holder binds
     * this model.
     */
    private final SimpleProductsController adapter;
    /**
     * Source list copied into the controller on every bind; setItems replaces its contents in
     * place and removeItem prunes it.
     */
    private final List items;
    private Integer clickedItemId;
    private Side side;
    private final RecyclerView.ItemDecoration spacingDecoration;

    /**
     * Side that the arrow is mirrored to: LEFT, the default, uses the computed offset as is, and
     * RIGHT mirrors it toward the other edge.
     */
    public enum Side {
        LEFT,
        RIGHT;

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static final class SimilarItemsHolder extends BaseViewHolder {
        public CarouselRecyclerView list;
        public ImageView arrow;

        /**
         * Sets up the inner list: a half-spacing decoration with matching inter-item spacing, a
         * minimum item width from resources, a fixed height ratio, nested scrolling off and a
         * horizontal, non-reversed LinearLayoutManager.
         */
        @Override
        protected void bindView(View view) {
            Intrinsics.checkNotNullParameter(view, "itemView");
            super.bindView(view);
            setList((CarouselRecyclerView) view.findViewById(ViewIds.LIST));
            setArrow((ImageView) view.findViewById(ViewIds.ARROW));
            int padding = view.getResources().getDimensionPixelSize(DimenResources.ITEM_SPACING);
            getList().addItemDecoration(new HalfSpacingDecoration(padding));
            getList().setMinimumItemWidth(view.getResources().getDimensionPixelSize(DimenResources.ITEM_MIN_WIDTH));
            getList().setHeightRatio(1.9751244f);
            getList().setSpacingBetweenItems(padding);
            getList().setNestedScrollingEnabled(false);
            getList().setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
        }

        /**
         * Throws UninitializedPropertyAccessException if read before bindView has set the field;
         * getArrow behaves the same way.
         */
        public final CarouselRecyclerView getList() {
            CarouselRecyclerView carouselRecyclerView = this.list;
            if (carouselRecyclerView != null) {
                return carouselRecyclerView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("list");
            return null;
        }

        public final void setList(CarouselRecyclerView carouselRecyclerView) {
            Intrinsics.checkNotNullParameter(carouselRecyclerView, "<set-?>");
            this.list = carouselRecyclerView;
        }

        public final ImageView getArrow() {
            ImageView imageView = this.arrow;
            if (imageView != null) {
                return imageView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("arrow");
            return null;
        }

        public final void setArrow(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.arrow = imageView;
        }
    }

    @Override
    protected SimilarItemsHolder createNewHolder(android.view.ViewParent parent) {
        return new SimilarItemsHolder();
    }

    public SimilarItemsCarousel(final BaseItemViewHolder.ItemActionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.adapter = new SimpleProductsController(listener);
        this.items = new ArrayList();
        this.side = Side.LEFT;
        this.spacingDecoration = new EpoxyItemSpacingDecorator((int) Dimens.INSTANCE.dpToPx(8.0f));
    }

    public final Side getSide() {
        return this.side;
    }

    public final List getItems() {
        return this.items;
    }

    /**
     * The model list is pruned only when the controller reports that it removed the id; otherwise
     * both stay unchanged, so the next bind still shows the item.
     */
    public final void removeItem(final int id) {
        if (this.adapter.removeItem(id)) {
            CollectionsKt.removeAll(this.items, new Function1() {
                public final Object invoke(final Object obj) {
                    return Boolean.valueOf(SimilarItemsCarousel.removeItem$lambda$1(id, (Item) obj));
                }
            });
        }
    }

    /**
     * Matches items whose itemId equals the removed id, so every item sharing that id is removed.
     */
    private static final boolean removeItem$lambda$1(final int i, final Item item) {
        Intrinsics.checkNotNullParameter(item, "it");
        return item.getItemId() == i;
    }

    public final void refreshItemState(final int id, final ItemAction action) {
        this.adapter.refreshItemState(id, action);
    }

    public final void setSide(final Side side) {
        Intrinsics.checkNotNullParameter(side, "<set-?>");
        this.side = side;
    }

    /**
     * Also sets the Epoxy model id from the key and the clicked id, so a carousel for another
     * clicked item counts as a different model.
     */
    public final void setClickedItemId(final int clickedItemId) {
        this.clickedItemId = Integer.valueOf(clickedItemId);
        id("similar-after-click", clickedItemId);
    }

    /**
     * Copies the elements into the owned list instead of keeping the caller's list, so later
     * changes to the argument are not seen.
     */
    public final void setItems(final List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items.clear();
        this.items.addAll(list);
    }

    @Override
    public void unbind(Object object) {
        unbindHolder((SimilarItemsHolder) object);
    }

    @Override
    public void unbind(EpoxyHolder holder) {
        unbindHolder((SimilarItemsHolder) holder);
    }

    /**
     * Detaches the shared controller from the inner list so that it can be attached to another
     * holder's list on a later bind.
     */
    public void unbindHolder(final SimilarItemsHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.unbind(holder);
        holder.getList().setAdapter(null);
    }

    @Override
    public void bind(Object object) {
        bindHolder((SimilarItemsHolder) object);
    }

    public void bindHolder(final SimilarItemsHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bind(holder);
        // The controller is refilled from the model list on each bind, so removals made through
        // removeItem persist across rebinds.
        this.adapter.clearItems();
        this.adapter.addItems(this.items);
        // A new arrow drawable is created on each bind and tinted with the arrow theme color.
        holder.getArrow().setImageDrawable(new BadgeDrawable(ContextCompat.getColor(holder.getItemView().getContext(), ColorIds.ARROW), 80));
        final View itemView = holder.getItemView();
        // Widths are valid only after layout. If the view is laid out with no layout pending, the
        // arrow is placed now; otherwise a one-shot listener places it and removes itself first so
        // that it runs once.
        if (itemView.isLaidOut() && !itemView.isLayoutRequested()) {
            // Arrow is centred at a quarter of the content width, mirrored for RIGHT
            float arrowOffset = ((itemView.getWidth() - Dimens.INSTANCE.dpToPx(16.0f)) / 4) - (holder.getArrow().getWidth() / 2.0f);
            // Example, assuming dpToPx(16) gives 40 px: a width of 1000 and an arrow width of 20
            // give (1000 - 40) / 4 - 10 = 230 for LEFT, and 1000 - 230 - 20 = 750 for RIGHT.
            holder.getArrow().setTranslationX(getSide() == Side.RIGHT ? ((itemView.getWidth() - arrowOffset) - holder.getArrow().getWidth()) : arrowOffset);
        } else {
            itemView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    view.removeOnLayoutChangeListener(this);
                    float arrowOffset = ((view.getWidth() - Dimens.INSTANCE.dpToPx(16.0f)) / 4) - (holder.getArrow().getWidth() / 2.0f);
                    // Side is read at layout time, so a setSide made after bind but before layout
                    // still takes effect.
                    holder.getArrow().setTranslationX(SimilarItemsCarousel.this.getSide() == Side.RIGHT ? ((view.getWidth() - arrowOffset) - holder.getArrow().getWidth()) : arrowOffset);
                }
            });
        }
        // The adapter is attached last, after the controller has been refilled above.
        holder.getList().setAdapter(this.adapter);
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.SIMILAR_ITEMS;
    }

    /**
     * The full span count makes the carousel take a whole grid row.
     */
    @Override
    public int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
        return totalSpanCount;
    }
}
