/*
 * Tells ListAdapter diffing whether two VeldeNixImageItem entries are the same item, by image id,
 * and whether their content is unchanged, by image URL.
 */
package search.ui;

import androidx.recyclerview.widget.DiffUtil;

import gartetra.trendy.network.model.VeldeNixImageItem;

import java.util.Objects;

public final class ImageItemDiffCallback extends DiffUtil.ItemCallback<VeldeNixImageItem> {
    @Override
    public boolean areContentsTheSame(VeldeNixImageItem oldItem, VeldeNixImageItem newItem) {
        return sameImageUrl(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(VeldeNixImageItem oldItem, VeldeNixImageItem newItem) {
        return sameImageId(oldItem, newItem);
    }

    public boolean sameImageUrl(VeldeNixImageItem oldItem, VeldeNixImageItem newItem) {
        // Objects.equals accepts null, so two items without a URL count as unchanged, while a null
        // URL against a set one counts as changed.
        return Objects.equals(oldItem.getImageUrl(), newItem.getImageUrl());
    }

    public boolean sameImageId(VeldeNixImageItem oldItem, VeldeNixImageItem newItem) {
        return oldItem.getImageId() == newItem.getImageId();
    }
}
