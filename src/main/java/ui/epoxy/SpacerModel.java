package ui.epoxy;

import app.res.LayoutIds;

import com.airbnb.epoxy.E_2;

public final class SpacerModel extends E_2 {
    public SpacerModel() {
        super(LayoutIds.spacer);
    }

    @Override
    public int i(int totalSpanCount, int position, int itemCount) {
        // Uses all totalSpanCount spans, whatever the position or item count.
        return totalSpanCount;
    }
}
