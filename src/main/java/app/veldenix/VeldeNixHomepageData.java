/*
 * Holds the homepage data: screenshot strings, explore and history image items, and a recentFirst
 * flag. The constructor rejects null lists, and equals, hashCode and toString all use the four
 * fields, so instances with equal lists and the same flag compare equal.
 */
package app.veldenix;

import java.util.List;

import gartetra.trendy.network.model.VeldeNixImageItem;

import kotlin.jvm.internal.Intrinsics;

public final class VeldeNixHomepageData {
    /**
     * Raw List fields; the getters return them typed as List of String or VeldeNixImageItem
     * without checking, and hand out the stored lists themselves.
     */
    private final List screenshots;
    private final List exploreItems;
    private final List historyItems;
    private final boolean recentFirst;

    public VeldeNixHomepageData(
            List screenshots,
            List exploreItems,
            List historyItems,
            boolean recentFirst) {
        // A null list fails here, before any field is assigned.
        Intrinsics.checkNotNullParameter(screenshots, "screenshots");
        Intrinsics.checkNotNullParameter(exploreItems, "exploreItems");
        Intrinsics.checkNotNullParameter(historyItems, "historyItems");
        this.screenshots = screenshots;
        this.exploreItems = exploreItems;
        this.historyItems = historyItems;
        this.recentFirst = recentFirst;
    }

    public final List<VeldeNixImageItem> getExploreItems() {
        return this.exploreItems;
    }

    public final List<VeldeNixImageItem> getHistoryItems() {
        return this.historyItems;
    }

    public final boolean isRecentFirst() {
        return this.recentFirst;
    }

    public final List<String> getScreenshots() {
        return this.screenshots;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference gives true; a non-VeldeNixHomepageData argument, null included, gives
        // false.
        if (this != o) {
            if (o instanceof VeldeNixHomepageData) {
                VeldeNixHomepageData other = (VeldeNixHomepageData) o;
                if (!Intrinsics.areEqual(this.screenshots, other.screenshots)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.exploreItems, other.exploreItems)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.historyItems, other.historyItems)) {
                    return false;
                }

                if (this.recentFirst != other.recentFirst) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four hashes with multiplier 31; with list hashes 1, 2 and 3 and recentFirst
        // true (1231) the result is 31806 + 1231 = 33037.
        return (((this.screenshots.hashCode() * 31 + this.exploreItems.hashCode()) * 31 + this.historyItems.hashCode()) * 31 + Boolean.hashCode(this.recentFirst));
    }

    @Override
    public java.lang.String toString() {
        return "VeldeNixHomepageData(screenshots=" + this.screenshots + ", exploreItems=" + this.exploreItems + ", historyItems=" + this.historyItems + ", recentFirst=" + this.recentFirst + ')';
    }
}
