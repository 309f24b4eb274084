/*
 * Finds the ImageView with id ViewIds.image once, when the holder is created, and keeps it, so
 * later binds reuse it instead of searching the view again.
 */
package app.viewholder;

import app.res.ViewIds;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);

        View findViewById = view.findViewById(ViewIds.image);
        imageView = (ImageView) findViewById;
    }

    public final ImageView getImageView() {
        return imageView;
    }
}
