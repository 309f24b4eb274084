/*
 * Stateless singleton item callback for SortAdapter. A row's identity is its SortMethod, and its
 * contents are the full SortItem. Toggling selection therefore keeps the row and reports a content
 * change.
 */
package app.veldenix.sort;

import androidx.recyclerview.widget.DiffUtil;

public final class SortItemDiffCallback extends DiffUtil.ItemCallback {
    public static final SortItemDiffCallback INSTANCE = new SortItemDiffCallback();

    private SortItemDiffCallback() {
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // The casts throw if the list holds anything other than SortItem.
        return areSameContents((SortItem) oldItem, (SortItem) newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return areSameSortMethod((SortItem) oldItem, (SortItem) newItem);
    }

    public boolean areSameContents(SortItem oldItem, SortItem newItem) {
        // Null-safe equals, covering label, method and selected flag.
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
    }

    public boolean areSameSortMethod(SortItem oldItem, SortItem newItem) {
        return oldItem.getSort() == newItem.getSort();
    }
}
