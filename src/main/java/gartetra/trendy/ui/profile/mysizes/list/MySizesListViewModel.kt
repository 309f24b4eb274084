/*
 * Shows a paged list of sizes for one size system and lets the user select or deselect them.
 * loadSections fetches pages from the repository and merges them by label into sectionsByLabel.
 * publishItems turns that map and the selection set into header and size rows on items. A toggle
 * updates selectedSizeIds first, then calls the repository and restores the set if the call
 * throws. The loading flag and canLoadMore keep one page request in flight at a time and stop
 * paging after a short page.
 */
package gartetra.trendy.ui.profile.mysizes.list

import app.binding2.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gartetra.trendy.network.model.MySizesSectionItem
import gartetra.trendy.network.model.SizeSystem
import kotlinx.coroutines.launch
import app.likes.MySizesRepository
import app.result.ListState
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen

class MySizesListViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsUtils: AnalyticsTracker,
    private val mySizesRepository: MySizesRepository
) : ViewModel() {

    /**
     * Construction throws if the saved state has no "size_system" entry, so this screen must be
     * opened with that argument.
     */
    val sizeSystem: SizeSystem = requireNotNull(savedStateHandle.get<SizeSystem>("size_system"))

    private val sectionsLiveData = MutableLiveData<ListState<List<SizeListItem>>>()
    private val loadingLiveData = MutableLiveData<Boolean>()

    private var canLoadMore = true
    private var loadedCount = 0
    /**
     * Keys keep the order they were first seen in. If a label comes back on a later page, its new
     * filters are added under the existing header instead of a second one. A null label gives rows
     * with no header.
     */
    private val sectionsByLabel = LinkedHashMap<String?, List<MySizesSectionItem>>()

    /**
     * Starts from the system's active sizes, or empty when there are none. Toggles change this set
     * in place.
     */
    private val selectedSizeIds = sizeSystem.activeSizes?.map { it.seoId }?.toMutableSet()
        ?: mutableSetOf()

    val items: LiveData<ListState<List<SizeListItem>>>
        get() = sectionsLiveData

    val loading: LiveData<Boolean>
        get() = loadingLiveData

    init {
        loadSections()
    }

    private fun loadSections() {
        if (!canLoadMore) return
        // Stops a second request when loadMore fires again before the previous page has returned.
        if (loadingLiveData.value == true) return

        loadingLiveData.value = true

        val firstPage = loadedCount == 0
        if (firstPage) {
            sectionsLiveData.value = ListState.Success()
        }

        viewModelScope.launch {
            try {
                // loadedCount is the offset, so pages are requested at 0, 40, 80 and so on.
                val result = mySizesRepository.updateSizeData(sizeSystem.id, LOAD_LIMIT, loadedCount)
                result.forEach { section ->
                    val currentSection = sectionsByLabel[section.label] ?: listOf()
                    sectionsByLabel[section.label] = currentSection + section.filters
                }
                publishItems()

                // A full page means more items may follow
                canLoadMore = result.sumOf { it.filters.size } >= LOAD_LIMIT
                // Moves forward by the full limit, not by the number of filters actually returned.
                loadedCount += LOAD_LIMIT
            } catch (e: Exception) {
                // A failed later page leaves the rows already shown. Only a failed first page
                // switches to the failure state, and because loadedCount is still 0, a retry
                // fetches that first page again.
                if (firstPage) {
                    sectionsLiveData.value = ListState.Failure(e)
                }
            } finally {
                loadingLiveData.value = false
            }
        }
    }

    private fun publishItems() {
        sectionsLiveData.value = ListState.Value(
            buildList {
                sectionsByLabel.forEach { (label, items) ->
                    if (label != null) this += SizeListItem.Header(label)
                    this += items.map {
                        SizeListItem.Size(
                            it,
                            selectedSizeIds.contains(it.id)
                        )
                    }
                }
            }
        )
    }

    fun retry() {
        analyticsUtils.sendEvent(
            AnalyticsScreen.MY_SIZES_LIST,
            AnalyticsEvent.ERROR_SCREEN_BUTTON
        )
        loadSections()
    }

    fun loadMore() {
        loadSections()
    }

    fun toggleSize(item: SizeListItem.Size) {
        val wasEnabled = selectedSizeIds.contains(item.size.id)
        if (wasEnabled) {
            analyticsUtils.sendEvent(
                AnalyticsScreen.MY_SIZES_LIST,
                AnalyticsEvent.REMOVE_SIZE,
                item.size.name
            )
            selectedSizeIds.remove(item.size.id)
        } else {
            analyticsUtils.sendEvent(
                AnalyticsScreen.MY_SIZES_LIST,
                AnalyticsEvent.ADD_SIZE,
                item.size.name
            )
            selectedSizeIds.add(item.size.id)
        }
        viewModelScope.launch {
            try {
                if (wasEnabled) {
                    mySizesRepository.changeSizeSystemAlt(sizeSystem.id, item.size.id)
                } else {
                    mySizesRepository.changeSizeSystem(sizeSystem.id, item.size.id)
                }
                publishItems()
            } catch (e: Exception) {
                // Roll back the optimistic selection change
                if (wasEnabled) {
                    selectedSizeIds.add(item.size.id)
                } else {
                    selectedSizeIds.remove(item.size.id)
                }
                publishItems()
            }
        }
        // Shows the changed selection straight away, without waiting for the repository call to
        // finish.
        publishItems()
    }

    fun onInfoClicked() {
        analyticsUtils.sendScreenView(AnalyticsScreen.MY_SIZES_LIST)
    }

    companion object {
        private const val LOAD_LIMIT = 40
    }
}
