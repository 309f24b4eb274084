/*
 * Tells DiffUtil how to compare homepage AdapterItem entries. Identity is decided by subtype
 * alone, so any two History, BrowseItem, Explore or UploadPhoto entries count as the same item.
 * For UploadPhoto, History and Explore pairs the contents are always reported as changed and the
 * payload 1 is returned, so these rows are rebound on every diff.
 */
package app.veldenix;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import search.ui.VeldeNixHomepageAdapter.AdapterItem;

public final class HomepageItemDiffCallback extends DiffUtil.ItemCallback<AdapterItem> {
    @Override
    public boolean areContentsTheSame(AdapterItem oldItem, AdapterItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        if ((oldItem instanceof AdapterItem.UploadPhoto) && (newItem instanceof AdapterItem.UploadPhoto)) {
            return false;
        }
        if ((oldItem instanceof AdapterItem.History) && (newItem instanceof AdapterItem.History)) {
            return false;
        }
        // Reached for all other pairs: false only when both are Explore, so two BrowseItem
        // entries, for example, count as unchanged.
        return !(oldItem instanceof AdapterItem.Explore) || !(newItem instanceof AdapterItem.Explore);
    }

    @Override
    public boolean areItemsTheSame(AdapterItem oldItem, AdapterItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if ((oldItem instanceof AdapterItem.History) && (newItem instanceof AdapterItem.History)) {
            return true;
        }
        if ((oldItem instanceof AdapterItem.BrowseItem) && (newItem instanceof AdapterItem.BrowseItem)) {
            return true;
        }
        if ((oldItem instanceof AdapterItem.Explore) && (newItem instanceof AdapterItem.Explore)) {
            return true;
        }
        // Any pair of differing subtypes, or of a subtype not checked above, is treated as a
        // different item.
        return (oldItem instanceof AdapterItem.UploadPhoto) && (newItem instanceof AdapterItem.UploadPhoto);
    }

    @Override
    public Object getChangePayload(AdapterItem oldItem, AdapterItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if ((oldItem instanceof AdapterItem.History) && (newItem instanceof AdapterItem.History)) {
            return 1;
        }
        if ((oldItem instanceof AdapterItem.Explore) && (newItem instanceof AdapterItem.Explore)) {
            return 1;
        }
        if ((oldItem instanceof AdapterItem.UploadPhoto) && (newItem instanceof AdapterItem.UploadPhoto)) {
            return 1;
        }
        // BrowseItem pairs fall through to the base ItemCallback, which returns null.
        return super.getChangePayload(oldItem, newItem);
    }
}
