/*
 * Shows one shop logo, loaded by Glide into an ImageView whose zero-saturation color filter
 * renders it in grayscale. The filter is set once per holder, so it stays in place across rebinds.
 */
package app.feed.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import gartetra.trendy.network.model.HomepageShop

internal class ShopLogoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    init {
        // Shop logos are shown in grayscale
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        (itemView as ImageView).colorFilter = ColorMatrixColorFilter(matrix)
    }


    fun bindLogo(shop: HomepageShop) {
        Glide.with(itemView)
            .load(shop.logo)
            .into(itemView as ImageView)
    }
}
