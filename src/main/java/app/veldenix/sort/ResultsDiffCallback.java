/*
 * Tells DiffUtil how two snapshots of placeholder and bound AdapterItem lists relate. DiffUtil
 * first pairs rows with areItemsTheSame, then checks the paired rows with areContentsTheSame. For
 * pairs whose contents differ it asks getChangePayload. Bound rows keep their identity through
 * their bound id.
 */
package app.veldenix.sort;

import androidx.recyclerview.widget.DiffUtil;

import app.veldenix.sort.BoundsAdapter.AdapterItem;

import java.util.List;

public final class ResultsDiffCallback extends DiffUtil.Callback {

    private final List<AdapterItem> oldItems;
    private final List<AdapterItem> newItems;

    public ResultsDiffCallback(List<AdapterItem> oldList, List<AdapterItem> newList) {
        oldItems = oldList;
        newItems = newList;
    }

    // Size of the old list.
    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getOldListSize() {
        return oldItems.size();
    }

    // Size of the new list.
    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getNewListSize() {
        return newItems.size();
    }

    // Bound items are compared by equality, every other pair counts as equal.
    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        AdapterItem oldItem = oldItems.get(oldItemPosition);
        AdapterItem newItem = newItems.get(newItemPosition);
        // DiffUtil asks this only for pairs that areItemsTheSame accepted, so a non-bound pair
        // here is two placeholders, which never count as changed.
        if (!(oldItem instanceof AdapterItem.BoundItem) || !(newItem instanceof AdapterItem.BoundItem)) {
            return true;
        }
        // Full equality, so any field difference, including selection, marks the row as changed.
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
    }

    // Placeholders always match, bound items match by their bound id.
    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        AdapterItem oldItem = oldItems.get(oldItemPosition);
        AdapterItem newItem = newItems.get(newItemPosition);
        if ((oldItem instanceof AdapterItem.PlaceholderItem) && (newItem instanceof AdapterItem.PlaceholderItem)) {
            return true;
        }
        if ((oldItem instanceof AdapterItem.BoundItem) && (newItem instanceof AdapterItem.BoundItem)) {
            // Only the id decides identity, so a bound row whose other fields change is updated in
            // place rather than removed and reinserted.
            return ((AdapterItem.BoundItem) oldItem).getBound().getBoundId() == ((AdapterItem.BoundItem) newItem).getBound().getBoundId();
        }
        // A placeholder never matches a bound item, so replacing one with the other shows as a
        // removal plus an insertion.
        return false;
    }

    // Change payload: only a changed selection of a bound item gets its own payload.
    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        AdapterItem oldItem = oldItems.get(oldItemPosition);
        AdapterItem newItem = newItems.get(newItemPosition);
        if ((oldItem instanceof AdapterItem.BoundItem) && (newItem instanceof AdapterItem.BoundItem)
                && ((AdapterItem.BoundItem) oldItem).getSelected() != ((AdapterItem.BoundItem) newItem).getSelected()) {
            // A selection-only change gets this marker, so a payload-aware bind can redraw just
            // the selection.
            return "boundSelectionChanged";
        }
        // The base callback returns null, which makes DiffUtil request a full rebind of the row.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
