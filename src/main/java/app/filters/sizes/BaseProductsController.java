package app.filters.sizes;

import app.result.ItemAction;
import app.result.ItemActionHelper;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.q_2;

import gartetra.trendy.network.model.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Epoxy controller that places a carousel of items similar to a clicked product directly after
 * that product's row.
 */
public abstract class BaseProductsController extends j_2 {
    public BaseItemViewHolder.ItemActionListener similarAfterClickListener;
    private SimilarItemsCarousel similarGroup;

    /**
     * Default-argument bridge: when bit 2 of the mask is set, hasMoreItemsBackup is false. A
     * non-null handler always throws.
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
     * Default-argument bridge: when bit 2 of the mask is set, the action is null. A non-null
     * handler always throws.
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

    private final SimilarItemsCarousel.Side computeSide(ItemModel $this$computeSide) {
        int position = K($this$computeSide);
        int leftSpan = M().e(position + 1, L());
        // The value computed for the following position decides the side: 0 gives RIGHT, anything
        // else gives LEFT.
        return leftSpan == 0 ? SimilarItemsCarousel.Side.RIGHT : SimilarItemsCarousel.Side.LEFT;
    }

    // Index right after the last model of the row that holds the given model
    private final int computeInsertIndex(q_2<?> $this$computeInsertIndex) {
        int position = K($this$computeInsertIndex);
        // Worked example: position 4, span 1 and L() of 2 give insertAt 5.
        int span = M().e(position, L());
        int remaining = L() - span;
        int insertAt = position + remaining;
        // The index is capped at the list size, so the add at that index stays in range.
        if (insertAt > this.j.size()) {
            return this.j.size();
        }
        return insertAt;
    }

    /**
     * Returns the first product model with this id, or null.
     */
    private final ItemModel findProductModel(int itemId) {
        for (q_2<?> model : (List<q_2<?>>) this.j) {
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
        H5.l_2.t("similarAfterClickListener");
        return null;
    }

    public final void setSimilarAfterClickListener(BaseItemViewHolder.ItemActionListener listener) {
        H5.l_2.f(listener, "<set-?>");
        this.similarAfterClickListener = listener;
    }

    /**
     * Removes every product model with the id, and removes the id from the carousel. The carousel
     * itself goes when it becomes empty, or always when hasMoreItemsBackup is true.
     */
    public final void hideProduct(int itemId, boolean hasMoreItemsBackup) {
        Iterable $this$filter$iv = this.j;
        H5.l_2.e($this$filter$iv, "models");
        Collection result$iv$iv = new ArrayList();
        for (Object element$iv$iv : $this$filter$iv) {
            q_2 it = (q_2) element$iv$iv;
            if ((it instanceof ItemModel) && ((ItemModel) it).getItem().getItemId() == itemId) {
                ((ArrayList) result$iv$iv).add(element$iv$iv);
            }
        }
        // Matches are collected first so that the list being scanned is not changed during the
        // scan.
        Iterator it$iv = ((List) result$iv$iv).iterator();
        while (it$iv.hasNext()) {
            o0((q_2) it$iv.next());
        }
        SimilarItemsCarousel similarItemsCarousel = this.similarGroup;
        if (similarItemsCarousel != null) {
            similarItemsCarousel.removeItem(itemId);
            if (similarItemsCarousel.getItems().isEmpty()) {
                removeSimilarGroup();
            }
        }
        if (hasMoreItemsBackup) {
            removeSimilarGroup();
        }
    }

    public final void removeSimilarGroup() {
        o0(this.similarGroup);
        // Dropping the reference makes the next setSimilarItems create a new carousel.
        clearSimilarGroup();
    }

    public final void setSimilarItems(int clickedItemId, List<? extends Item> similarItems) {
        H5.l_2.f(similarItems, "items");
        // An empty list removes the carousel model but keeps the reference, unlike
        // removeSimilarGroup.
        if (similarItems.isEmpty()) {
            SimilarItemsCarousel it = this.similarGroup;
            if (it != null) {
                o0(it);
                return;
            }
            return;
        }
        SimilarItemsCarousel it2 = this.similarGroup;
        int oldIndex = it2 != null ? K(it2) : -1;
        ItemModel productModel = findProductModel(clickedItemId);
        // Nothing happens if the clicked item is not among the models.
        if (productModel != null) {
            if (this.similarGroup == null) {
                SimilarItemsCarousel similarItemsCarousel = new SimilarItemsCarousel(getSimilarAfterClickListener());
                similarItemsCarousel.setClickedItemId(clickedItemId);
                this.similarGroup = similarItemsCarousel;
            }
            SimilarItemsCarousel $this$setSimilarItems_u24lambda_u241 = this.similarGroup;
            if ($this$setSimilarItems_u24lambda_u241 != null) {
                $this$setSimilarItems_u24lambda_u241.setItems(similarItems);
                $this$setSimilarItems_u24lambda_u241.setSide(computeSide(productModel));
            }
            int newIndex = computeInsertIndex(productModel);
            // If the carousel already sits at the target index, it is not moved.
            if (oldIndex != -1 && oldIndex == newIndex) {
                j0(this.similarGroup);
            } else if (oldIndex != -1) {
                // Removing first shifts later indexes down by one. For example, old 3 and new 8
                // inserts at 7.
                if (oldIndex < newIndex) {
                    newIndex--;
                }
                this.j.remove(oldIndex);
                s(oldIndex);
                SimilarItemsCarousel $this$setSimilarItems_u24lambda_u242 = this.similarGroup;
                if ($this$setSimilarItems_u24lambda_u242 != null) {
                    $this$setSimilarItems_u24lambda_u242.setClickedItemId(clickedItemId);
                }
                this.j.add(newIndex, this.similarGroup);
                n(newIndex);
            } else {
                this.j.add(newIndex, this.similarGroup);
                n(newIndex);
            }
        }
    }

    /**
     * Every carousel is updated for any id. Product models are updated only on an id match.
     */
    public final void refreshItemLikeState(int itemId, ItemAction action) {
        for (q_2<?> model : (List<q_2<?>>) this.j) {
            if (model instanceof SimilarItemsCarousel) {
                ((SimilarItemsCarousel) model).refreshItemState(itemId, action);
            } else {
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
}
