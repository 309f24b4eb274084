/*
 * Builds the product-detail list as a sequence of models: a fixed top-content model, then content
 * that depends on the selected DetailTab. The products tab shows item models placed before a
 * spacer, and the description tab shows the brand-category model. The reviews tab shows the review
 * summary and, when it has items, the review list. Each of these is inserted right after the top
 * content or the summary. Item models stay in itemModels while hidden, so returning to products
 * re-inserts them. selectTab swaps one tab's models for another's.
 */
package app.productdetail2;

import kotlin.jvm.functions.Function1;
import app.filters.sizes.BaseItemViewHolder;
import app.filters.sizes.BaseProductsController;
import app.filters.sizes.ItemModel;
import app.productdetail.DetailTab;

import kotlin.jvm.internal.Intrinsics;

import ui.epoxy.SpacerModel;

import android.view.View;

import gartetra.trendy.network.model.Item;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailController extends BaseProductsController {

    private final TopContentModel topContentModel;
    private final ReviewsModel productModel;
    private final ReviewsListModel reviewsModel;
    private final BrandCategoryModel brandCategoryModel;
    private final SpacerModel spacerModel;
    /**
     * Every product model added so far, shown or not; it survives tab switches and is the source
     * for re-inserting products.
     */
    private final List<ItemModel> itemModels;
    private final BaseItemViewHolder.ItemActionListener listener;
    /**
     * Starts as PRODUCTS and changes only in selectTab; setReviews and setTags read it to decide
     * whether to touch models on screen.
     */
    private DetailTab tab;

    public ProductDetailController(View topContentView, Item item, BaseItemViewHolder.ItemActionListener listener, Function1 tagListener) {
        Intrinsics.checkNotNullParameter(topContentView, "topContentView");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(tagListener, "tagListener");

        this.listener = listener;
        this.tab = DetailTab.PRODUCTS;

        this.topContentModel = new TopContentModel(topContentView);
        this.productModel = new ReviewsModel(item);
        this.reviewsModel = new ReviewsListModel();
        this.brandCategoryModel = new BrandCategoryModel(item, tagListener);
        this.spacerModel = new SpacerModel();
        this.itemModels = new ArrayList<>();

        // Only the top content is added up front; the spacer comes with the first addProducts
        // call.
        addModel(topContentModel);
    }

    private final void showBrandCategory(boolean show) {
        if (show) {
            insertModelAfter(brandCategoryModel, topContentModel);
        } else {
            removeModel(brandCategoryModel);
        }
    }

    private final void toggleProductItems(boolean show) {
        if (show) {
            // Re-insert only the item models that are not currently shown
            for (ItemModel itemModel : itemModels) {
                if (!models.contains(itemModel)) {
                    insertModelBefore(itemModel, spacerModel);
                }
            }
        } else {
            for (ItemModel itemModel : itemModels) {
                removeModel(itemModel);
            }
        }
    }

    private final void toggleReviews(boolean show) {
        if (show) {
            insertModelAfter(productModel, topContentModel);
            if (!reviewsModel.getItems().isEmpty()) {
                insertModelAfter(reviewsModel, productModel);
            }
        } else {
            removeModel(productModel);
            removeModel(reviewsModel);
        }
    }

    public final void addProducts(List items) {
        Intrinsics.checkNotNullParameter(items, "items");

        // The spacer anchors product insertion, so it is added only when missing, and each new
        // product goes in just ahead of it, keeping arrival order.
        if (getModelPosition(spacerModel) == -1) {
            addModel(spacerModel);
        }

        for (Object obj : items) {
            Item item = (Item) obj;
            ItemModel itemModel = new ItemModel(item, listener);
            // Products whose id a known model already has are skipped, so a page repeating earlier
            // items adds nothing.
            if (!containsItem(item)) {
                itemModels.add(itemModel);
                insertModelBefore(itemModel, spacerModel);
            }
        }
    }

    private boolean containsItem(Item item) {
        for (ItemModel itemModel : itemModels) {
            // Products are matched by item id alone, so two Items with the same id count as one
            // whatever their other fields.
            if (itemModel.getItem().getItemId() == item.getItemId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the product out of the list for good: it is also dropped from the kept product models,
     * so coming back to the products tab does not bring it back.
     */
    public final void removeProduct(int itemId) {
        itemModels.removeIf(itemModel -> itemModel.getItem().getItemId() == itemId);
        hideProduct(itemId, false);
    }

    public final void clearProducts() {
        // Only the spacer is hidden here; the item models are taken out by toggleProductItems when
        // selectTab runs.
        hideModel(spacerModel);
    }

    public final void setReviews(List items) {
        Intrinsics.checkNotNullParameter(items, "items");

        reviewsModel.setItems(items);
        // The list model is placed only while the reviews tab is open; on other tabs the items are
        // just stored and appear when toggleReviews runs on switching to reviews. Insertion
        // happens only if the model is absent; one already shown is refreshed.
        if (tab == DetailTab.REVIEWS && !reviewsModel.getItems().isEmpty()) {
            if (!models.contains(reviewsModel)) {
                insertModelAfter(reviewsModel, productModel);
            } else {
                notifyModelChanged(reviewsModel);
            }
        }
    }

    public final void setTags(List tags) {
        Intrinsics.checkNotNullParameter(tags, "tags");

        brandCategoryModel.setTags(tags);
        if (tab == DetailTab.DESCRIPTION) {
            // Tags are stored on every call but refreshed on screen only on the description tab,
            // with 1 passed as the change payload.
            notifyModelChanged(brandCategoryModel, 1);
        }
    }

    public final void selectTab(DetailTab state) {
        Intrinsics.checkNotNullParameter(state, "state");

        // Reselecting the current tab returns early, so models already shown are not inserted a
        // second time.
        if (state == tab) {
            return;
        }

        tab = state;
        // Leaving products hides the spacer and removes the similar group; the item models are
        // removed by the toggle below.
        if (state != DetailTab.PRODUCTS) {
            clearProducts();
            removeSimilarGroup();
        }

        // All three toggles run on every switch, so the old tab's models leave and the new tab's
        // arrive in one pass.
        boolean showProducts = state == DetailTab.PRODUCTS;
        toggleProductItems(showProducts);
        showBrandCategory(state == DetailTab.DESCRIPTION);
        toggleReviews(state == DetailTab.REVIEWS);
    }
}
