/*
 * Builds the home screen as an ordered list of rows: a browse row, an upload row with screenshots,
 * and optional explore and history strips. updateItems assembles that list from
 * VeldeNixHomepageData and hands it to ListAdapter, which diffs it with HomepageItemDiffCallback.
 * Each row type uses its layout id as its view type and gets its own holder. Every click handler
 * is created with its holder and forwards to a VeldeNixHomeViewModel method, so the adapter itself
 * keeps no selection state.
 */
package search.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding2.setSafeClickListener
import app.callbacks.UnaryFunction
import app.res.LayoutIds
import app.veldenix.HomepageItemDiffCallback
import app.veldenix.VeldeNixHomeViewModel
import app.veldenix.VeldeNixHomepageData

import gartetra.trendy.network.model.VeldeNixImageItem

internal class VeldeNixHomepageAdapter(
    context: Context, private val viewModel: VeldeNixHomeViewModel
) : ListAdapter<VeldeNixHomepageAdapter.AdapterItem, RecyclerView.ViewHolder>(HomepageItemDiffCallback()) {

    companion object {
        private val browseViewType = LayoutIds.homepageBrowseItem
        private val exploreViewType = LayoutIds.homepageExploreItem
        private val historyViewType = LayoutIds.homepageHistoryItem
        private val uploadPhotoViewType = LayoutIds.homepageUploadPhotoItem
    }

    /**
     * A single inflater, built from the constructor's context, is reused for every row type.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Until updateItems is called, the screen shows a single browse row.
     */
    init {
        // Start with only the browse item
        submitList(listOf(AdapterItem.BrowseItem))
    }

    private fun createExploreViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = inflater.inflate(exploreViewType, parent, /* attachToRoot = */ false)
        // The holder's click argument is cast to VeldeNixImageItem, so ImageStripHolder must pass
        // such items, otherwise the cast throws.
        val clickHandler = UnaryFunction { viewModel.onTryOutfitClick(it as VeldeNixImageItem) }
        return ImageStripHolder(
            view, clickHandler
        )
    }

    private fun createHistoryViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = inflater.inflate(historyViewType, parent, /* attachToRoot = */ false)
        // Same pattern as the explore strip, but a tapped history item goes to onRecentItemClick.
        val clickHandler = UnaryFunction { viewModel.onRecentItemClick(it as VeldeNixImageItem) }
        return HistoryHolder(view, clickHandler)
    }


    private fun createBrowseViewHolder(parent: ViewGroup): BasicViewHolder {
        val view: View = inflater.inflate(browseViewType, parent, /* attachToRoot = */ false)
        return BasicViewHolder(view).apply {
            // The position the click passes in is ignored; any tap on the browse row calls
            // viewModel.onUploadClick.
            setSafeClickListener { dispatchBrowseClick(this@VeldeNixHomepageAdapter, it) }
        }
    }

    private fun dispatchBrowseClick(adapter: VeldeNixHomepageAdapter, position: Int) =
        adapter.viewModel.onUploadClick()

    private fun dispatchShowAllClick(adapter: VeldeNixHomepageAdapter) =
        adapter.viewModel.onShowAllClick()

    private fun createUploadPhotoViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = inflater.inflate(uploadPhotoViewType, parent, /* attachToRoot = */ false)
        // These method references are bound to this viewModel; the holder gets onCameraClick for
        // its browse action and onScreenshotSelected for thumbnails.
        val browseClickHandler = viewModel::onCameraClick
        val itemClickHandler = viewModel::onScreenshotSelected
        return ScreenshotsHolder(
            view, browseClickHandler, itemClickHandler
        ).apply {
            // Wired after construction so that browseButton routes to viewModel.onShowAllClick.
            browseButton.setOnClickListener { dispatchShowAllClick(this@VeldeNixHomepageAdapter) }
        }
    }

    /**
     * Rebuilds the whole list on each call and submits it, leaving the diff callback to decide
     * which rows change.
     */
    fun updateItems(data: VeldeNixHomepageData, permissionsAllowed: Boolean) {
        val newItems = ArrayList<AdapterItem>()
        // BrowseItem and UploadPhoto are always present, in that order. UploadPhoto is added even
        // when screenshots is empty or permissions are denied.
        newItems.add(AdapterItem.BrowseItem)

        newItems.add(
            AdapterItem.UploadPhoto(
                screenshots = data.screenshots, permissionsAllowed = permissionsAllowed
            )
        )
        // The explore and history rows are left out entirely when their lists are empty.
        if (data.exploreItems.isNotEmpty()) {
            newItems.add(AdapterItem.Explore(items = data.exploreItems))
        }

        if (data.historyItems.isNotEmpty()) {
            val historyItem = AdapterItem.History(items = data.historyItems)

            // With explore present, the list so far is [Browse, UploadPhoto, Explore] with size 3,
            // so inserting at index 2 gives [Browse, UploadPhoto, History, Explore]. Otherwise
            // History is appended last, which also happens when explore is empty, whatever
            // isRecentFirst says.
            if (data.isRecentFirst && data.exploreItems.isNotEmpty()) {
                newItems.add(newItems.size - 1, historyItem)
            } else {
                newItems.add(historyItem)
            }
        }

        submitList(newItems)
    }

    /**
     * The sealed class allows only these four subtypes, so the else branch cannot be reached.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is AdapterItem.BrowseItem -> browseViewType
        is AdapterItem.Explore -> exploreViewType
        is AdapterItem.UploadPhoto -> uploadPhotoViewType
        is AdapterItem.History -> historyViewType
        else -> {
            throw IllegalStateException("Unknown view type at position: $position")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // BrowseItem has no branch: its content is fixed and its click is wired when the holder is
        // created.
        when (getItemViewType(position)) {
            exploreViewType -> {
                val explore: AdapterItem.Explore = getItem(position) as AdapterItem.Explore
                (holder as ImageStripHolder).bind(explore)
            }
            uploadPhotoViewType -> {
                val upload: AdapterItem.UploadPhoto = getItem(position) as AdapterItem.UploadPhoto
                (holder as ScreenshotsHolder).bind(upload)
            }
            historyViewType -> {
                val history: AdapterItem.History = getItem(position) as AdapterItem.History
                (holder as HistoryHolder).bind(history)
            }
        }
    }

    /**
     * Each viewType must be one of the four layout ids returned by getItemViewType; any other
     * value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            browseViewType -> createBrowseViewHolder(parent)
            exploreViewType -> createExploreViewHolder(parent)
            uploadPhotoViewType -> createUploadPhotoViewHolder(parent)
            historyViewType -> createHistoryViewHolder(parent)
            else -> {
                throw IllegalStateException("Unknown view type: $viewType")
            }
        }

    /**
     * Explore, UploadPhoto and History are data classes, so equality compares their lists and flag
     * by content. BrowseItem is a single shared object.
     */
    sealed class AdapterItem {
        object BrowseItem : AdapterItem()

        data class Explore(
                val items: List<VeldeNixImageItem>
        ) : AdapterItem()

        data class UploadPhoto(
                val screenshots: List<String>, val permissionsAllowed: Boolean
        ) : AdapterItem()

        data class History(
                val items: List<VeldeNixImageItem>
        ) : AdapterItem()
    }
}
