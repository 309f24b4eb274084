/*
 * Keeps a grid of product models in an Epoxy adapter and manages one optional carousel of similar
 * items, placed right after the row of a clicked product. setSimilarItems creates or reuses the
 * carousel held in similarGroup, fills it and moves it to the index from computeInsertIndex.
 * hideProduct and removeSimilarGroup take products and the carousel back out. refreshItemLikeState
 * pushes a like or dislike action to matching product models and to every carousel.
 * similarAfterClickListener must be set before setSimilarItems first builds a carousel, because
 * the getter throws while it is unset.
 */
package app.filters.sizes;

import app.result.ItemAction;
import app.result.ItemActionHelper;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;

import gartetra.trendy.network.model.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class BaseProductsController extends EpoxyAdapter {
    /**
     * Passed to each new carousel and read through getSimilarAfterClickListener, which throws if
     * nothing has been set.
     */
    public BaseItemViewHolder.ItemActionListener similarAfterClickListener;
    /**
     * The single similar-items carousel, or null. Once inserted it is also an entry in models, so
     * the field and the list must be cleared together.
     */
    private SimilarItemsCarousel similarGroup;

    /**
     * Static entry for calls that leave out hasMoreItemsBackup: when bit 2 of mask is set the flag
     * becomes false before delegating to hideProduct. A non-null handler always throws.
     */
    public static void hideProduct$default(BaseProductsController controller, int itemId, boolean hasMoreItemsBackup, int mask, Object handler) {
        if (handler == null) {
            if ((mask & 2) != 0) {
                hasMoreItemsBackup = false;
            }
            controller.hideProduct(itemId, hasMoreItemsBackup);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hideProduct");
    }

    /**
     * When bit 2 of mask is set, itemAction becomes null, so refreshItemLikeState only rebinds the
     * matching models and leaves their items unchanged.
     */
    public static void refreshItemLikeState$default(BaseProductsController controller, int itemId, ItemAction itemAction, int mask, Object handler) {
        if (handler == null) {
            if ((mask & 2) != 0) {
                itemAction = null;
            }
            controller.refreshItemLikeState(itemId, itemAction);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshItemLikeState");
    }

    /**
     * Reads the span index of the model just after this product. Index 0 means that model starts a
     * new row, so this product ends its row and RIGHT is returned; any other index gives LEFT.
     * With two columns of single-span models, a product in the right-hand column gives RIGHT.
     */
    private final SimilarItemsCarousel.Side computeSide(ItemModel itemModel) {
        int position = getModelPosition(itemModel);
        int leftSpan = getSpanSizeLookup().getSpanIndex(position + 1, getSpanCount());
        return leftSpan == 0 ? SimilarItemsCarousel.Side.RIGHT : SimilarItemsCarousel.Side.LEFT;
    }

    // Index right after the last model of the row that holds the given model
    private final int computeInsertIndex(EpoxyModel<?> model) {
        int position = getModelPosition(model);
        // Worked example: position 4, span 1 and getSpanCount() of 2 give insertAt 5.
        int span = getSpanSizeLookup().getSpanIndex(position, getSpanCount());
        // remaining counts the columns from this model to the end of its row, so adding it to
        // position lands on the first index of the next row.
        int remaining = getSpanCount() - span;
        int insertAt = position + remaining;
        // Clamped to models.size() so a product in a last, unfilled row still gives a valid insert
        // index.
        if (insertAt > this.models.size()) {
            return this.models.size();
        }
        return insertAt;
    }

    /**
     * Returns the first ItemModel whose item id matches, or null. setSimilarItems uses it to
     * anchor the carousel.
     */
    private final ItemModel findProductModel(int itemId) {
        for (EpoxyModel<?> model : (List<EpoxyModel<?>>) this.models) {
            if ((model instanceof ItemModel) && ((ItemModel) model).getItem().getItemId() == itemId) {
                return (ItemModel) model;
            }
        }
        return null;
    }

    protected final void clearSimilarGroup() {
        this.similarGroup = null;
    }

    public final BaseItemViewHolder.ItemActionListener getSimilarAfterClickListener() {
        BaseItemViewHolder.ItemActionListener itemActionListener = this.similarAfterClickListener;
        if (itemActionListener != null) {
            return itemActionListener;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("similarAfterClickListener");
        return null;
    }

    public final void setSimilarAfterClickListener(BaseItemViewHolder.ItemActionListener listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.similarAfterClickListener = listener;
    }

    /**
     * Collects the matches into a separate list before removing them, so models is not changed
     * while it is being iterated. Every ItemModel with the id is removed, not just the first.
     */
    public final void hideProduct(int itemId, boolean hasMoreItemsBackup) {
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
        }
        // The id is also dropped from the carousel, and a carousel left empty is taken out of the
        // list.
        SimilarItemsCarousel similarItemsCarousel = this.similarGroup;
        if (similarItemsCarousel != null) {
            similarItemsCarousel.removeItem(itemId);
            if (similarItemsCarousel.getItems().isEmpty()) {
                removeSimilarGroup();
            }
        }
        // When hasMoreItemsBackup is true the carousel is removed, whatever it still holds.
        if (hasMoreItemsBackup) {
            removeSimilarGroup();
        }
    }

    /**
     * Removes the carousel model from the adapter and then forgets it, so the next setSimilarItems
     * builds a fresh one.
     */
    public final void removeSimilarGroup() {
        removeModel(this.similarGroup);
        clearSimilarGroup();
    }

    /**
     * Does nothing further when the clicked product is no longer in models. oldIndex is -1 when
     * there is no carousel yet or it is not in models.
     */
    public final void setSimilarItems(int clickedItemId, List<? extends Item> similarItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(similarItems, "items");
        // An empty list removes the carousel model from the adapter and returns without looking up
        // the clicked product.
        if (similarItems.isEmpty()) {
            SimilarItemsCarousel it = this.similarGroup;
            if (it != null) {
                removeModel(it);
                return;
            }
            return;
        }
        SimilarItemsCarousel it2 = this.similarGroup;
        int oldIndex = it2 != null ? getModelPosition(it2) : -1;
        ItemModel productModel = findProductModel(clickedItemId);
        if (productModel != null) {
            // The clicked id is set only when the carousel is first built or when it moves. An
            // in-place update keeps the earlier id.
            if (this.similarGroup == null) {
                SimilarItemsCarousel similarItemsCarousel = new SimilarItemsCarousel(getSimilarAfterClickListener());
                similarItemsCarousel.setClickedItemId(clickedItemId);
                this.similarGroup = similarItemsCarousel;
            }
            SimilarItemsCarousel carousel = this.similarGroup;
            if (carousel != null) {
                carousel.setItems(similarItems);
                // The side is recomputed on every call, because the clicked product can sit in a
                // different column from the last one.
                carousel.setSide(computeSide(productModel));
            }
            int newIndex = computeInsertIndex(productModel);
            // Same slot: a change notification is enough to rebind the new items.
            if (oldIndex != -1 && oldIndex == newIndex) {
                notifyModelChanged(this.similarGroup);
            } else if (oldIndex != -1) {
                // Removing the old slot shifts every later index down by one, so a target after it
                // is decremented. For example, old 3 and new 6 place the carousel at 5.
                if (oldIndex < newIndex) {
                    newIndex--;
                }
                // models is edited directly here, so each step is reported with notifyItemRemoved
                // and notifyItemInserted to keep the RecyclerView in step with the list.
                this.models.remove(oldIndex);
                notifyItemRemoved(oldIndex);
                SimilarItemsCarousel movedCarousel = this.similarGroup;
                if (movedCarousel != null) {
                    movedCarousel.setClickedItemId(clickedItemId);
                }
                this.models.add(newIndex, this.similarGroup);
                notifyItemInserted(newIndex);
            } else {
                this.models.add(newIndex, this.similarGroup);
                notifyItemInserted(newIndex);
            }
        }
    }

    /**
     * Every carousel receives the id and action, whether or not it holds that item. A matching
     * product model has the action applied to its item when one is given, and is always rebound
     * with payload 100.
     */
    public final void refreshItemLikeState(int itemId, ItemAction action) {
        for (EpoxyModel<?> model : (List<EpoxyModel<?>>) this.models) {
            if (model instanceof SimilarItemsCarousel) {
                ((SimilarItemsCarousel) model).refreshItemState(itemId, action);
            } else {
                if ((model instanceof ItemModel) && ((ItemModel) model).getItem().getItemId() == itemId) {
                    if (action != null) {
                        ItemActionHelper.applyAction(((ItemModel) model).getItem(), action);
                    }
                    notifyModelChanged(model, 100);
                }
            }
        }
    }
}
