/*
 * Finds the title and subtitle TextViews by ViewIds.title and ViewIds.subtitle once, when the
 * holder is created. The getters return those same instances on every bind.
 */
package app.viewholder;

import app.res.ViewIds;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextPairViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;

    private final TextView subtitleView;

    public TextPairViewHolder(View view) {
        super(view);

        // Each cast needs the view under that id in the item layout to be a TextView.
        View findViewById = view.findViewById(ViewIds.title);
        titleView = (TextView) findViewById;

        View findViewById2 = view.findViewById(ViewIds.subtitle);
        subtitleView = (TextView) findViewById2;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getSubtitleView() {
        return subtitleView;
    }
}
