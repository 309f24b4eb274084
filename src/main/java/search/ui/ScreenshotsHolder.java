/*
 * Holds the upload-photo section: a title, a browse button and a horizontal gallery list. The
 * constructor gives the browse and screenshot click listeners to a VeldeNixGalleryAdapter and sets
 * up the list. bind picks either the title-and-button state or the gallery state from the item's
 * permission flag, and only in the gallery state does it build and submit a new list.
 */
package search.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.res.DimenResources;
import app.res.ViewIds;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScreenshotsHolder extends RecyclerView.ViewHolder {
    private final Button browseButton;
    private final VeldeNixGalleryAdapter adapter;

    private final TextView titleView;
    private final RecyclerView recyclerView;

    public ScreenshotsHolder(View view, Function0 browseGalleryClickListener, Function1 screenshotClickListener) {
        super(view);
        View listView = view.findViewById(ViewIds.recyclerView);
        this.recyclerView = (RecyclerView) listView;
        View textView = view.findViewById(ViewIds.title);
        this.titleView = (TextView) textView;
        View buttonView = view.findViewById(ViewIds.browseButton);
        this.browseButton = (Button) buttonView;
        this.adapter = new VeldeNixGalleryAdapter();
        this.adapter.setBrowseListener(browseGalleryClickListener);
        this.adapter.setScreenshotListener(screenshotClickListener);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(view.getResources().getDimensionPixelSize(DimenResources.itemSpacing), false));
    }

    public final void bind(VeldeNixHomepageAdapter.AdapterItem.UploadPhoto item) {
        // 0 is View.VISIBLE and 8 is View.GONE. XOR with true negates the flag, so the title shows
        // only when permissions are not allowed, the button follows the title, and the list shows
        // only when the title is gone.
        this.titleView.setVisibility(item.getPermissionsAllowed() ^ true ? 0 : 8);
        this.browseButton.setVisibility(this.titleView.getVisibility() == 0 ? 0 : 8);
        this.recyclerView.setVisibility(this.titleView.getVisibility() != 8 ? 8 : 0);
        // While the list is hidden nothing is submitted, so the adapter keeps the list it last
        // had.
        if (this.recyclerView.getVisibility() == 0) {
            List items = new ArrayList();
            // The browse entry always comes first, then one Screenshot per path in order: paths a
            // and b give BrowseItem, Screenshot(a), Screenshot(b).
            items.add(VeldeNixGalleryAdapter.AdapterItem.BrowseItem.INSTANCE);
            Iterable<String> screenshots = item.getScreenshots();
            // collectionSizeOrDefault sizes the list to the source's size when the screenshots are
            // a Collection, and to 10 otherwise.
            Collection screenshotItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(screenshots, 10));
            for (String screenshotItem : screenshots) {
                screenshotItems.add(new VeldeNixGalleryAdapter.AdapterItem.Screenshot(screenshotItem));
            }
            items.addAll(screenshotItems);
            this.adapter.submitList(items);
        }
    }

    public final Button getBrowseButton() {
        return this.browseButton;
    }
}
