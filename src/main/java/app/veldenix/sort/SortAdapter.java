/*
 * Shows SortItem rows as buttons in a ListAdapter that diffs lists with SortItemDiffCallback. Each
 * view holder gets one click listener when it is created. On a click, the listener looks up the
 * item at the clicked position and passes its SortMethod to the callback given to the constructor.
 */
package app.veldenix.sort;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding2.ViewExtensionsKt;
import app.res.LayoutIds;

public final class SortAdapter extends ListAdapter {
    private final kotlin.jvm.functions.Function1 sortMethodClick;

    public SortAdapter(kotlin.jvm.functions.Function1 sortMethodClick) {
        super(SortItemDiffCallback.INSTANCE);
        this.sortMethodClick = sortMethodClick;
    }

    // Passes the sort method of the clicked item to the click callback.
    private static kotlin.Unit onSortItemClick(SortAdapter sortAdapter, int i) {
        // The item is read at click time, so the current list after submitList is used, not the
        // list from when the holder was created.
        sortAdapter.sortMethodClick.invoke(((SortItem) sortAdapter.getItem(i)).getSort());
        return kotlin.Unit.INSTANCE;
    }

    public void onBindItem(ButtonViewHolder holder, int i) {
        SortItem item = (SortItem) getItem(i);
        holder.bind(item);
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sort_item, parent, false);
        // Throws if inflation yields null, before a holder is built around the view.
        kotlin.jvm.internal.Intrinsics.checkNotNull(v);
        ButtonViewHolder buttonViewHolder = new ButtonViewHolder(v);
        // The listener is attached once per holder, not on each bind, and receives the holder's
        // position as a boxed Integer.
        ViewExtensionsKt.setSafeClickListener$default(buttonViewHolder, null, position -> onSortItemClick(this, (Integer) position), 1, null);
        return buttonViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem((ButtonViewHolder) holder, position);
    }
}
