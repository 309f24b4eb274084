/*
 * Immutable value for one sort button: label resource, sort method and selected flag. All three
 * fields take part in equality, so a selection change counts as a content change when the sort
 * list is diffed.
 */
package app.veldenix.sort;

import app.talritra.SortMethod;

public final class SortItem {
    private final int labelResId;
    private final SortMethod sort;
    private final boolean selected;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SortItem)) {
            return false;
        }
        SortItem sortItem = (SortItem) other;
        // The sort is compared by reference, and the label by its integer id.
        return this.labelResId == sortItem.labelResId && this.sort == sortItem.sort && this.selected == sortItem.selected;
    }

    public int hashCode() {
        // Hashes the same three fields equals compares, in order, with the usual multiplier of 31,
        // so equal items always hash equally.
        return (((Integer.hashCode(this.labelResId) * 31) + this.sort.hashCode()) * 31) + Boolean.hashCode(this.selected);
    }

    public String toString() {
        return "SortItem(labelResId=" + this.labelResId + ", sort=" + this.sort + ", selected=" + this.selected + ')';
    }

    public SortItem(int labelResId, SortMethod sort, boolean selected) {
        this.labelResId = labelResId;
        this.sort = sort;
        this.selected = selected;
    }

    public final int getLabelResId() {
        return this.labelResId;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final SortMethod getSort() {
        return this.sort;
    }
}
