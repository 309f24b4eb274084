/*
 * ListAdapter that shows VeldeNixImageItem entries in grid-item holders and reports clicks.
 * Submitted lists are diffed with ImageItemDiffCallback. onCreateViewHolder inflates each holder
 * and attaches a click handler that turns the clicked position into its item for the listener.
 * onBindViewHolder binds the item at each position.
 */
package search.ui;

import app.binding2.ViewExtensionsKt;

import app.callbacks.UnaryFunction;

import kotlin.Unit;

import app.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import gartetra.trendy.network.model.VeldeNixImageItem;

public final class HistoryAdapter extends ListAdapter<VeldeNixImageItem, ImageItemGridViewHolder> {
    private final UnaryFunction clickListener;

    public HistoryAdapter(UnaryFunction itemClickListener) {
        super(new ImageItemDiffCallback());
        this.clickListener = itemClickListener;
    }

    /**
     * Looks up the item by position when the click happens, so the listener gets whatever entry
     * sits there in the current list, even after later submissions.
     */
    private static final Unit handleItemClick(HistoryAdapter adapter, int position) {
        UnaryFunction unaryFunction = adapter.clickListener;
        Object item = adapter.getItem(position);
        unaryFunction.invoke(item);
        return Unit.INSTANCE;
    }

    public void bindItem(ImageItemGridViewHolder holder, int position) {
        Object item = getItem(position);
        // The cast holds because the adapter's list only holds VeldeNixImageItem.
        holder.bind((VeldeNixImageItem) item);
    }

    @Override
    public void onBindViewHolder(ImageItemGridViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ImageItemGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.imageItemGrid, parent, false);
        ImageItemGridViewHolder imageItemGridViewHolder = new ImageItemGridViewHolder(inflate);
        ViewExtensionsKt.setSafeClickListener$default(imageItemGridViewHolder, null, position -> handleItemClick(this, (Integer) position), 1, null);
        return imageItemGridViewHolder;
    }
}
