/*
 * Shows one search bound's image in a list row and marks whether that bound is selected. bind
 * first applies the selection look, then has Glide load the bound's image URL. Glide crops the
 * image to the bound's rectangle, center-crops it and rounds its corners, with downsampling turned
 * off and a placeholder drawable shown while loading. applySelection can also be called on its own
 * to change only the opacity and background, without reloading the image.
 */
package app.veldenix.sort

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.glide.GlideOptions
import app.res.DimenResources
import app.res.DrawableRes
import app.res.ViewIds
import app.veldenix.VeldeNixBoundTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

/**
 * ViewHolder displaying visual search bound's image.
 *
 */
class BoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val image: ImageView = view.findViewById(ViewIds.boundImage)
    /**
     * This pixel size is also used as the corner radius for RoundedCorners in bind.
     */
    private val imageSize: Int = view.resources.getDimensionPixelSize(DimenResources.boundImageSize)

    fun bind(item: BoundsAdapter.AdapterItem.BoundItem) {
        applySelection(item)

        val bound = item.bound

        // VeldeNixBoundTransformation takes the x range (left, right) before the y range (top,
        // bottom).
        Glide.with(image)
            .load(bound.imageUrl)
            .transform(
                VeldeNixBoundTransformation(
                    bound.topLeft.x,
                    bound.bottomRight.x,
                    bound.topLeft.y,
                    bound.bottomRight.y
                ),
                CenterCrop(),
                RoundedCorners(imageSize)
            )
            .downsample(DownsampleStrategy.NONE)
            .apply(GlideOptions.defaults())
            .placeholder(DrawableRes.boundImagePlaceholder)
            .into(image)
    }

    /**
     * Applies view selection changes (opacity & background).
     */
    fun applySelection(item: BoundsAdapter.AdapterItem.BoundItem) {
        image.run {
            // A selected bound is fully opaque, and every other bound is dimmed to 0.75 alpha.
            alpha = if (item.selected) SELECTED_ALPHA else NON_SELECTED_ALPHA

            // Passing Resources.ID_NULL removes any selected background when the item is not
            // selected.
            setBackgroundResource(if (item.selected) DrawableRes.boundSelectedBackground else Resources.ID_NULL)
        }
    }

    private companion object {

        private const val SELECTED_ALPHA = 1f

        private const val NON_SELECTED_ALPHA = 0.75f
    }
}
