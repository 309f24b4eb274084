/*
 * Lists a browse tile and screenshot thumbnails, with ListAdapter diffing each submitted list
 * through ScreenshotItemDiffCallback. Layout resource ids double as view types, so getItemViewType
 * and onCreateViewHolder map each AdapterItem subtype to its layout and holder. Clicks go to
 * optional listeners set from outside: the browse tile calls browseListener, and a screenshot
 * looks up its item by position and passes the path to screenshotListener. Listeners are read at
 * click time, so they can be set or cleared after holders exist.
 */
package search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding2.setSafeClickListener
import app.res.LayoutIds

internal class VeldeNixGalleryAdapter :
    ListAdapter<VeldeNixGalleryAdapter.AdapterItem, RecyclerView.ViewHolder>(
        ScreenshotItemDiffCallback()
    ) {

    companion object {
        /**
         * The layout ids serve as view-type values, so one constant picks both the type and the
         * layout inflated for it.
         */
        private val browseViewType = LayoutIds.galleryBrowseItem
        private val screenshotViewType = LayoutIds.galleryScreenshotItem
    }

    private var screenshotListener: ((String) -> Unit)? = null
    private var browseListener: (() -> Unit)? = null

    private fun createBrowseViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(browseViewType, parent, /* attachToRoot = */ false)
        // The browse tile needs no item data, so the click ignores position; a null browseListener
        // makes the tap do nothing.
        view.setOnClickListener { onBrowseItemClick(this, it) }
        return EmptyViewHolder(view)
    }

    private fun onBrowseItemClick(adapter: VeldeNixGalleryAdapter, view: View) {
        adapter.browseListener?.invoke()
    }

    private fun createScreenshotViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(screenshotViewType, parent, /* attachToRoot = */ false)
        return ScreenshotViewHolder(view).apply {
            // The lambda's Int argument is passed on as the position to look up.
            setSafeClickListener { dispatchScreenshotClick(this@VeldeNixGalleryAdapter, it) }
        }
    }

    private fun dispatchScreenshotClick(adapter: VeldeNixGalleryAdapter, position: Int) {
        // Requires position to hold a Screenshot in the current list, otherwise the cast throws
        // ClassCastException.
        val item = adapter.getItem(position) as AdapterItem.Screenshot
        adapter.screenshotListener?.invoke(item.path)
    }

    fun setBrowseListener(listener: (() -> Unit)?) {
        this.browseListener = listener
    }
    fun setScreenshotListener(listener: ((String) -> Unit)?) {
        this.screenshotListener = listener
    }

    /**
     * While the sealed AdapterItem has only these two subtypes, the else branch cannot be reached.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is AdapterItem.BrowseItem -> browseViewType
        is AdapterItem.Screenshot -> screenshotViewType
        else -> {
            throw IllegalStateException("Unknown view type at position: $position")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only screenshots need binding; the browse tile's layout stays as inflated.
        when (getItemViewType(position)) {
            screenshotViewType -> {
                val (path) = (getItem(position) as AdapterItem.Screenshot)
                (holder as ScreenshotViewHolder).bind(path)
            }
        }
    }

    /**
     * The viewType comes from getItemViewType, so any value other than the two layout ids throws
     * here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            browseViewType -> createBrowseViewHolder(parent)
            screenshotViewType -> createScreenshotViewHolder(parent)
            else -> {
                throw IllegalStateException("Unknown view type: $viewType")
            }
        }

    /**
     * BrowseItem is a single object; Screenshot is a data class, so two screenshots with the same
     * path are equal.
     */
    internal sealed class AdapterItem {

        object BrowseItem : AdapterItem()

        /**
         * @property path The path to the image.
         */
        data class Screenshot(
            val path: String
        ) : AdapterItem()

    }
}
