/*
 * Binds VeldeNixImageItem entries into ImageItemViewHolder views inflated from the imageItem
 * layout. Each new holder gets a click handler that turns the clicked position into an item with
 * getItem, so the listener receives the current list entry rather than a position.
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

/**
 * Adapter for a horizontal strip. Diffing uses ImageItemDiffCallback, and each click hands the
 * clicked VeldeNixImageItem to the listener.
 */
public final class ImageStripAdapter extends ListAdapter<VeldeNixImageItem, ImageItemViewHolder> {
    private final UnaryFunction clickListener;

    public ImageStripAdapter(UnaryFunction itemClickListener) {
        super(new ImageItemDiffCallback());
        this.clickListener = itemClickListener;
    }

    /**
     * Reads the item when the click happens, so a list submitted after the holder was created is
     * what the listener sees.
     */
    private static final Unit handleItemClick(ImageStripAdapter adapter, int position) {
        UnaryFunction unaryFunction = adapter.clickListener;
        Object item = adapter.getItem(position);
        unaryFunction.invoke(item);
        return Unit.INSTANCE;
    }

    public void bindItem(ImageItemViewHolder holder, int position) {
        Object item = getItem(position);
        // The cast holds because the adapter's list only holds VeldeNixImageItem.
        holder.bind((VeldeNixImageItem) item);
    }

    @Override
    public void onBindViewHolder(ImageItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ImageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.imageItem, parent, false);
        ImageItemViewHolder imageItemViewHolder = new ImageItemViewHolder(inflate);
        // The lambda gets the holder's position as an Integer and unboxes it for the lookup.
        ViewExtensionsKt.setSafeClickListener$default(imageItemViewHolder, null, position -> handleItemClick(this, (Integer) position), 1, null);
        return imageItemViewHolder;
    }
}
