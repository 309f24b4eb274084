package app.veldenix.sort;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import app.binding2.ViewExtensionsKt;
import app.res.LayoutIds;

public final class SortAdapter extends p_2 {
    private final G5.l_2 sortMethodClick;

    public SortAdapter(G5.l_2 sortMethodClick) {
        // One stateless callback instance is shared by every adapter.
        super(SortItemDiffCallback.INSTANCE);
        this.sortMethodClick = sortMethodClick;
    }

    // Passes the sort method of the clicked item to the click callback.
    private static t5.r_2 onSortItemClick(SortAdapter sortAdapter, int i) {
        // The value at the clicked position is cast to SortItem; any other type throws
        // ClassCastException.
        sortAdapter.sortMethodClick.n(((SortItem) sortAdapter.H(i)).getSort());
        return t5.r_2.a;
    }

    public void onBindItem(ButtonViewHolder holder, int i) {
        SortItem item = (SortItem) H(i);
        holder.bind(item);
    }

    @Override
    public ButtonViewHolder w(ViewGroup parent, int i) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // item views itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sort_item, parent, false);
        H5.l_2.c(v);
        ButtonViewHolder buttonViewHolder = new ButtonViewHolder(v);
        // The listener is set once when the holder is created rather than on every bind.
        ViewExtensionsKt.onItemClick(buttonViewHolder, null, position -> onSortItemClick(this, (Integer) position), 1, null);
        return buttonViewHolder;
    }

    @Override
    public void u(RecyclerView.D_2 holder, int position) {
        onBindItem((ButtonViewHolder) holder, position);
    }
}
