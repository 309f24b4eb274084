/*
 * Binds a horizontal RecyclerView to one SortAdapter and feeds it the four sort options. The
 * option equal to the current method is marked selected. The adapter is created once in the
 * constructor, and bindView attaches it to whatever view it is given. updateSortOptions may run
 * before or after binding, because the adapter holds the submitted list itself.
 */
package app.veldenix.sort;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DimenResources;
import app.res.StringIds;
import app.talritra.SortMethod;

import com.airbnb.epoxy.EpoxyHolder;

import java.util.List;

import search.ui.SpacingItemDecoration;

public final class SortEpoxyModel extends EpoxyHolder {
    /**
     * One adapter per model; the same instance is set on every view passed to bindView().
     */
    private final SortAdapter sortAdapter;

    public SortEpoxyModel(kotlin.jvm.functions.Function1 sortMethodClick) {
        this.sortAdapter = new SortAdapter(sortMethodClick);
    }

    @Override // com.airbnb.epoxy.EpoxyHolder
    protected void bindView(View view) {
        RecyclerView recyclerView;
        recyclerView = (RecyclerView) view;
        recyclerView.setAdapter(this.sortAdapter);
        // Nested scrolling is off, so this row does not join the parent's nested-scroll handling.
        recyclerView.setNestedScrollingEnabled(false);
        // Horizontal and not reversed, so options run left to right in array order.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(recyclerView.getContext().getResources().getDimensionPixelSize(DimenResources.sort_item_spacing), false));
    }

    public final void updateSortOptions(SortMethod sortMethod) {
        List items;
        // Fixed order: POPULAR, LOWEST_PRICE, HIGHEST_PRICE, NEW_ITEMS; for LOWEST_PRICE only
        // index 1 is selected, and null or any other method selects none.
        SortItem[] sortItems = new SortItem[4];
        SortMethod popular = SortMethod.POPULAR;
        sortItems[0] = new SortItem(StringIds.sort_popular, popular, sortMethod == popular);
        SortMethod lowestPrice = SortMethod.LOWEST_PRICE;
        sortItems[1] = new SortItem(StringIds.sort_lowest_price, lowestPrice, sortMethod == lowestPrice);
        SortMethod highestPrice = SortMethod.HIGHEST_PRICE;
        sortItems[2] = new SortItem(StringIds.sort_highest_price, highestPrice, sortMethod == highestPrice);
        SortMethod newItems = SortMethod.NEW_ITEMS;
        sortItems[3] = new SortItem(StringIds.sort_new_items, newItems, sortMethod == newItems);
        items = kotlin.collections.CollectionsKt.listOf(sortItems);
        // ListAdapter diffs this list against the previous one by SortMethod, so moving the
        // selection changes the contents of two rows without moving any row.
        sortAdapter.submitList(items);
    }
}
