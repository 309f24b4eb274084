/*
 * Diff rules for gallery list items. Item identity comes from sameContent, and content equality
 * comes from sameItem, which always returns true. So once two entries match as the same item,
 * DiffUtil treats them as unchanged.
 */
package search.ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class ScreenshotItemDiffCallback extends DiffUtil.ItemCallback<VeldeNixGalleryAdapter.AdapterItem> {
    @Override
    public boolean areContentsTheSame(VeldeNixGalleryAdapter.AdapterItem oldItem, VeldeNixGalleryAdapter.AdapterItem newItem) {
        return sameItem(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(VeldeNixGalleryAdapter.AdapterItem oldItem, VeldeNixGalleryAdapter.AdapterItem newItem) {
        return sameContent(oldItem, newItem);
    }

    public boolean sameItem(VeldeNixGalleryAdapter.AdapterItem oldItem, VeldeNixGalleryAdapter.AdapterItem newItem) {
        return true;
    }

    public boolean sameContent(VeldeNixGalleryAdapter.AdapterItem oldItem, VeldeNixGalleryAdapter.AdapterItem newItem) {
        // Any two BrowseItems match, two Screenshots match when their paths are equal by
        // Objects.equals, and a BrowseItem never matches a Screenshot.
        if ((oldItem instanceof VeldeNixGalleryAdapter.AdapterItem.BrowseItem) && (newItem instanceof VeldeNixGalleryAdapter.AdapterItem.BrowseItem)) {
            return true;
        }
        if (!(oldItem instanceof VeldeNixGalleryAdapter.AdapterItem.Screenshot) || !(newItem instanceof VeldeNixGalleryAdapter.AdapterItem.Screenshot)) {
            return false;
        }
        return Objects.equals(((VeldeNixGalleryAdapter.AdapterItem.Screenshot) oldItem).getPath(), ((VeldeNixGalleryAdapter.AdapterItem.Screenshot) newItem).getPath());
    }
}
