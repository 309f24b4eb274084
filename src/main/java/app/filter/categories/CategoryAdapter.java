/*
 * Shows a growing list of FilterCategory rows in a RecyclerView and reports row taps.
 * addCategories appends rows and signals only the inserted range. onCreateViewHolder inflates a
 * row and wires its click to handleCategoryClick, and bindCategory hands the category at a
 * position to the holder. Taps reach the BinaryFunction set through setListener, if one is set, as
 * the category and its index.
 */
package app.filter.categories;

import app.binding2.ViewExtensionsKt;
import app.callbacks.BinaryFunction;
import app.res.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import gartetra.trendy.network.model.FilterCategory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class CategoryAdapter extends RecyclerView.Adapter {

    private BinaryFunction listener;

    /**
     * Backing list owned by the adapter; items are only appended, so existing positions never
     * shift.
     */
    private final List<FilterCategory> categories = new ArrayList();

    /**
     * Looks up the tapped category by index and calls the listener with (category, index); with no
     * listener set the tap is dropped.
     */
    private static final Unit handleCategoryClick(CategoryAdapter this$0, int index) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        BinaryFunction currentListener = this$0.listener;
        if (currentListener != null) {
            currentListener.invoke(this$0.categories.get(index), index);
        }
        return Unit.INSTANCE;
    }

    public final void addCategories(List<FilterCategory> newCategories) {
        Intrinsics.checkNotNullParameter(newCategories, "categories");
        int oldSize = this.categories.size();
        this.categories.addAll(newCategories);
        // Signals only the new range: with 5 existing rows and 3 added, this reports an insertion
        // at position 5 of 3 items.
        this.notifyItemRangeInserted(oldSize, newCategories.size());
    }

    public void bindCategory(CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.categories.get(position));
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ITEM_CATEGORY, parent, false);
        Intrinsics.checkNotNull(view);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        // The Integer the click helper passes in is used directly as the index into categories.
        ViewExtensionsKt.setSafeClickListener$default(holder, null, position -> handleCategoryClick(this, (Integer) position), 1, null);
        return holder;
    }

    public final void setListener(BinaryFunction listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindCategory((CategoryViewHolder) viewHolder, position);
    }

}
