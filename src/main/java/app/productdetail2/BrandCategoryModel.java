/*
 * Renders the description tab as an Epoxy model. The constructor fixes the product and the click
 * callback, and setTags supplies the tag list. bind rebuilds the inflated layout from both every
 * time it runs. Tags start as an empty list, so a model bound before setTags shows only the
 * description.
 */
package app.productdetail2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

import gartetra.trendy.R;
import gartetra.trendy.network.model.Item;
import gartetra.trendy.network.model.ItemTag;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The description tab of the product detail: the product's description and a link for each of
 * its tags (its brand and categories), which hands the tag to the tag listener. It spans the full
 * grid width.
 */
public final class BrandCategoryModel extends EpoxyModel<View> {

    private final Item item;
    private final Function1<? super ItemTag, ?> tagListener;
    private List<ItemTag> tags = Collections.emptyList();

    public BrandCategoryModel(Item item, Function1<? super ItemTag, ?> tagListener) {
        this.item = item;
        this.tagListener = tagListener;
    }

    public void setTags(List<ItemTag> tags) {
        this.tags = tags;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_description;
    }

    @Override
    public void bind(View view) {
        TextView description = view.findViewById(R.id.description_text);
        description.setText(item.getDescription());
        // A null or empty description hides the text view, so no blank gap is left above the tags.
        description.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);

        ViewGroup tagsLayout = view.findViewById(R.id.tags_layout);
        // The view may already hold links from an earlier bind. Clearing them first stops each
        // bind from adding another full set.
        tagsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (ItemTag tag : tags) {
            // With attachToRoot false, the tag view gets layout params from tagsLayout but is not
            // attached. addView below attaches it once its text and click listener are set.
            TextView tagView = (TextView) inflater.inflate(R.layout.item_tag_link, tagsLayout, false);
            tagView.setText(tag.getTitle());
            // Each link captures its own tag, so a click hands exactly that tag to tagListener.
            tagView.setOnClickListener(clicked -> tagListener.invoke(tag));
            tagsLayout.addView(tagView);
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
