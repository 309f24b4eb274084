/*
 * Epoxy model with the fixed spacer layout and no binding of its own. getSpanSize returns
 * totalSpanCount, so each spacer takes the whole row.
 */
package ui.epoxy;

import app.res.LayoutIds;

import com.airbnb.epoxy.SimpleEpoxyModel;

public final class SpacerModel extends SimpleEpoxyModel {
    public SpacerModel() {
        super(LayoutIds.spacer);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
