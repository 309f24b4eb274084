/*
 * Binds a VeldeNixImageItem to a holder whose root view is an ImageView. Glide loads the item's
 * imageUrl with the shared default options and rounded corners, whose pixel radius is read once
 * from a dimension resource.
 */
package search.ui

import app.res.DimenResources
import app.glide.GlideOptions

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import gartetra.trendy.network.model.VeldeNixImageItem

internal class ImageItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val thumbnailSize: Int

    init {
        thumbnailSize = view.resources.getDimensionPixelSize(DimenResources.imageThumbnailSize)
    }
    
    /**
     * The layout root must be an ImageView, otherwise the cast throws. Binding again in a recycled
     * holder makes Glide cancel the previous load into that view.
     */
    fun bind(item: VeldeNixImageItem) {
        Glide.with(itemView)
            .load(item.imageUrl)
            .apply(GlideOptions.defaults())
            .transform(RoundedCorners(thumbnailSize))
            .into((itemView as ImageView))
    }
}
