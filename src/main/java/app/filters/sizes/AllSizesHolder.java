/*
 * RecyclerView view holder that looks up the all-sizes button when it is constructed and exposes
 * it through getButton for callers to wire up.
 */
package app.filters.sizes;

import app.res.ViewIds;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class AllSizesHolder extends RecyclerView.ViewHolder {
    private final Button allSizesButton;

    public AllSizesHolder(final View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "view");
        // The cast below assumes the view with this id is a Button. If the id is missing, the null
        // check throws during construction rather than later on first use.
        View viewFindViewById = itemView.findViewById(ViewIds.ALL_SIZES);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.allSizesButton = (Button) viewFindViewById;
    }

    public final Button getButton() {
        return this.allSizesButton;
    }
}
