/*
 * Holds the explore section, a nested horizontal RecyclerView backed by an ImageStripAdapter. The
 * constructor sets up the list once with the click listener, a horizontal layout manager and
 * spacing from the itemSpacing dimension. bind submits the Explore item's images, which the
 * adapter diffs against the previous list.
 */
package search.ui;

import app.callbacks.UnaryFunction;

import app.res.DimenResources;
import app.res.ViewIds;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageStripHolder extends RecyclerView.ViewHolder {
    private final ImageStripAdapter adapter;
    private final RecyclerView recyclerView;

    public ImageStripHolder(View view, UnaryFunction itemClickListener) {
        super(view);
        View listView = view.findViewById(ViewIds.recyclerView);
        this.recyclerView = (RecyclerView) listView;
        this.adapter = new ImageStripAdapter(itemClickListener);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
        this.recyclerView.setAdapter(this.adapter);
        // Fixed size tells RecyclerView that adapter changes do not resize the list view itself,
        // so updates need no full relayout.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(view.getResources().getDimensionPixelSize(DimenResources.itemSpacing), false));
    }

    public final void bind(VeldeNixHomepageAdapter.AdapterItem.Explore item) {
        this.adapter.submitList(item.getItems());
    }
}
