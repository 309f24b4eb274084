/*
 * Shows one screenshot, given as a path string, in an ImageView item through Glide. It uses the
 * shared default options and a corner radius read once from a dimension resource.
 */
package search.ui

import app.res.DimenResources
import app.glide.GlideOptions

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

internal class ScreenshotViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val thumbnailSize: Int

    init {
        thumbnailSize = view.resources.getDimensionPixelSize(DimenResources.screenshotThumbnailSize)
    }

    /**
     * CenterCrop runs before RoundedCorners, so the bitmap is first cropped to fill the view's
     * bounds and the rounding then lands on its visible edges.
     */
    fun bind(path: String) {
        Glide.with(itemView)
            .load(path)
            .apply(GlideOptions.defaults())
            .transform(CenterCrop(), RoundedCorners(thumbnailSize))
            .into((itemView as ImageView))
    }
}
