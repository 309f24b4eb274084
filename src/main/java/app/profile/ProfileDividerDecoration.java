/*
 * RecyclerView decoration that insets every item horizontally, adds extra top space above section
 * headers and draws a divider above each header. An item counts as a header if it has the header
 * view type or if its title matches one of two section strings loaded at construction. The first
 * adapter position is never treated as a header. Offsets and drawing share the same spacing value,
 * so the divider lands inside the gap reserved for it.
 */
package app.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.res.LayoutIds;
import app.res.MessageType;
import ui.profile.adapter.TitleViewHolder;

public final class ProfileDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int spacing;
    /**
     * Reused by onDraw to hold each child's decorated bounds instead of allocating a Rect per
     * header.
     */
    private final Rect tmpRect;
    private final String titleOne;
    private final String titleTwo;

    public ProfileDividerDecoration(Context context, Drawable drawable, int spacing) {
        this.divider = drawable;
        this.spacing = spacing;
        this.tmpRect = new Rect();

        // Resolved once here; isSectionHeader compares title text against both strings.
        String text = context.getString(MessageType.firstSectionTitle);
        this.titleOne = text;
        String text2 = context.getString(MessageType.secondSectionTitle);
        this.titleTwo = text2;
    }

    /**
     * Checks run in order: an adapter position of 0 rules the holder out before the layout id or title text is
     * looked at.
     */
    private final boolean isSectionHeader(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getBindingAdapterPosition() == 0) {
            return false;
        }
        if (viewHolder.getItemViewType() == LayoutIds.sectionHeader) {
            return true;
        }
        if (viewHolder instanceof TitleViewHolder) {
            CharSequence text = ((TitleViewHolder) viewHolder).getTitleView().getText();
            if (Objects.equals(text, this.titleOne) || Objects.equals(text, this.titleTwo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (isSectionHeader(holder)) {
            // A header gets twice the spacing on top; for example, spacing 16 gives a 32-pixel
            // gap, and onDraw starts the divider 16 pixels into it.
            rect.top = this.spacing * 2;
        }
        // Every item, header or not, is inset by spacing on both left and right.
        rect.right = rect.left = this.spacing;
    }

    // Draws the divider above every section header.
    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        canvas.save();
        // Left edge is spacing plus left padding when clipping to padding. width is actually the
        // right edge, taken before or after subtracting right padding.
        int left = recyclerView.getClipToPadding() ? this.spacing + recyclerView.getPaddingLeft() : this.spacing;
        int width = recyclerView.getClipToPadding() ? recyclerView.getWidth() - recyclerView.getPaddingRight() : recyclerView.getWidth();
        if (recyclerView.getClipToPadding()) {
            // Clips to the padded area so dividers of headers scrolled partly out of view do not
            // draw over the padding.
            canvas.clipRect(left, recyclerView.getPaddingTop(), width, recyclerView.getHeight() - recyclerView.getPaddingBottom());
        }

        int childCount = recyclerView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = recyclerView.getChildAt(index);
            if (isSectionHeader(recyclerView.getChildViewHolder(child))) {
                recyclerView.getDecoratedBoundsWithMargins(child, this.tmpRect);
                // Adds the rounded translationY so the divider follows animated headers; for
                // example, top 100, translation 4.6 and spacing 16 give 121.
                int top = this.tmpRect.top + kotlin.math.MathKt.roundToInt(child.getTranslationY()) + this.spacing;
                this.divider.setBounds(left, top, width, this.divider.getIntrinsicHeight() + top);
                this.divider.draw(canvas);
            }
        }
        // Pairs with the earlier save, undoing the clip for later drawing.
        canvas.restore();
    }
}
