/*
 * Tells DiffUtil when two rows of the product-detail list are the same item and when their
 * contents are unchanged. Review-header and brand-category rows are matched by full equality.
 * Their contents are compared by title, or by label and then id. All other rows are matched by
 * class alone. The private constructor leaves the shared INSTANCE as the only object.
 */
package app.productdetail2;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {

    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    private ItemDiffCallback() {
        super();
    }

    public boolean areItemsTheSame(ProductsRepository oldItem, ProductsRepository newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        // Two rows of the same of these two kinds count as one item only when they are equal. Rows
        // of different kinds are never the same item; any other pairing of one kind is.
        if (oldItem instanceof ProductsRepository.ReviewsHeaderItem && newItem instanceof ProductsRepository.ReviewsHeaderItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        if (oldItem instanceof ProductsRepository.BrandCategoryItem && newItem instanceof ProductsRepository.BrandCategoryItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        // Because contents never match for other pairings of one kind, DiffUtil always treats such
        // a position as changed.
        return oldItem.getClass() == newItem.getClass();
    }

    /**
     * Contents match only for two review headers with equal titles, or two brand-category rows
     * with equal labels and equal ids; every other pair reports changed, so DiffUtil rebinds it.
     */
    public boolean areContentsTheSame(ProductsRepository oldItem, ProductsRepository newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        if (oldItem instanceof ProductsRepository.ReviewsHeaderItem && newItem instanceof ProductsRepository.ReviewsHeaderItem) {
            CharSequence oldTitle = ((ProductsRepository.ReviewsHeaderItem) oldItem).getTitle();
            CharSequence newTitle = ((ProductsRepository.ReviewsHeaderItem) newItem).getTitle();
            return Intrinsics.areEqual(oldTitle, newTitle);
        }

        if (oldItem instanceof ProductsRepository.BrandCategoryItem && newItem instanceof ProductsRepository.BrandCategoryItem) {
            String oldLabel = ((ProductsRepository.BrandCategoryItem) oldItem).getCategory().getLabel();
            String newLabel = ((ProductsRepository.BrandCategoryItem) newItem).getCategory().getLabel();

            // The label is compared first; a different label alone reports changed without looking
            // at the ids.
            if (Intrinsics.areEqual(oldLabel, newLabel)) {
                Object oldId = ((ProductsRepository.BrandCategoryItem) oldItem).getId();
                Object newId = ((ProductsRepository.BrandCategoryItem) newItem).getId();
                return Intrinsics.areEqual(oldId, newId);
            }

            return false;
        }

        return false;
    }

    /**
     * DiffUtil calls these untyped overrides, which cast to ProductsRepository, so every row in
     * the list must be of that type or the cast throws ClassCastException.
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return areItemsTheSame((ProductsRepository) oldItem, (ProductsRepository) newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return areContentsTheSame((ProductsRepository) oldItem, (ProductsRepository) newItem);
    }
}
