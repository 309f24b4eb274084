/*
 * Shows a grid of tiles: one per CategoryEntry found in items, then three fixed tiles for sale,
 * brands and the premium segment. Binding and tap handling both subtract the category count from
 * the position. Offsets 0, 1 and 2 pick the fixed tiles, and negative offsets fall through to
 * index the categories. getItemCount adds the same three.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.setSafeClickListener
import app.home.CategoryGender
import app.res.ViewIds
import gartetra.trendy.R
import model.CategoryEntry

/**
 * The tiles above a category's product grid: its categories, then sale, brands and the premium
 * brand segment. [categoryId] is the top category (11 is men), which picks the premium picture.
 */
class CategoryGridAdapter(
    private val categoryId: Int,
    private val items: List<*>,
    private val categoryListener: (CategoryEntry) -> Unit,
    private val saleListener: () -> Unit,
    private val brandsListener: () -> Unit,
    private val premiumListener: () -> Unit,
) : RecyclerView.Adapter<CategoryGridAdapter.TileViewHolder>() {

    /**
     * Computed once at construction; any item that is not a CategoryEntry is dropped and takes no
     * tile.
     */
    private val categories = items.filterIsInstance<CategoryEntry>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
        val holder = TileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.homepage_nav_item, parent, false))
        holder.setSafeClickListener { position ->
            when (position - categories.size) {
                SALE -> saleListener()
                BRANDS -> brandsListener()
                PREMIUM -> premiumListener()
                else -> categoryListener(categories[position])
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        // Uses the same offset as the tap handler, so a tile's picture and its action always
        // agree.
        when (position - categories.size) {
            SALE -> holder.show(R.drawable.special_category, R.string.sale_title)
            BRANDS -> holder.show(R.drawable.women_brand_segment, R.string.menu_brands)
            // The men's premium picture is chosen when categoryId equals
            // CategoryGender.MEN.categoryId; any other id gets the women's.
            PREMIUM -> holder.show(
                if (categoryId == CategoryGender.MEN.categoryId) R.drawable.segment_premium_men else R.drawable.segment_premium_women,
                R.string.brand_segment,
            )
            else -> categories[position].let { holder.show(it.image, it.titleResId) }
        }
    }

    /**
     * The 3 must match the three offset constants, or the last tiles are cut off or indexed past
     * the categories.
     */
    override fun getItemCount(): Int = categories.size + 3

    class TileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(ViewIds.image)
        private val title: TextView = view.findViewById(ViewIds.title)

        /**
         * Sets both the picture and the title, so a recycled tile keeps nothing from its previous
         * position.
         */
        fun show(imageRes: Int, titleRes: Int) {
            image.setImageResource(imageRes)
            title.setText(titleRes)
        }
    }

    private companion object {
        const val SALE = 0
        const val BRANDS = 1
        const val PREMIUM = 2
    }
}
