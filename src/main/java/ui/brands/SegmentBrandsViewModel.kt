/*
 * Loads the brands of one segment within a category and exposes them with a load state and click
 * navigation events as LiveData. Both ids come from saved state, and construction starts the first
 * load through loadPage. Success sets CONTENT before publishing the list. A NullPointerException
 * becomes EMPTY, any other exception becomes ERROR, and both are logged. Brand clicks report the
 * brand's seoId as an analytics label before posting navigation. Retry reports the error-screen
 * button and then reloads.
 */
package ui.brands

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.likes.ListingRepository
import app.logging.Logger
import app.result.Event
import gartetra.trendy.network.model.SegmentBrand
import kotlinx.coroutines.launch
import ui.brands.LoadState as SegmentBrandsState

class SegmentBrandsViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsUtils: AnalyticsTracker,
    private val brandsRepository: ListingRepository
) : ViewModel() {
    /**
     * Both ids use `!!`, so construction throws unless saved state holds "categoryId" and
     * "segmentId" as Ints.
     */
    val categoryId: Int = savedStateHandle.get<Int>("categoryId")!!
    private val segmentId: Int = savedStateHandle.get<Int>("segmentId")!!

    private val _brands = MutableLiveData<List<SegmentBrand>>()
    val brands: LiveData<List<SegmentBrand>> = _brands

    private val _navigationEvent = MutableLiveData<Event<SegmentBrand>>()
    val navigationEvent: LiveData<Event<SegmentBrand>> = _navigationEvent

    private val _uiState = MutableLiveData<SegmentBrandsState>()
    val uiState: LiveData<SegmentBrandsState> = _uiState

    init {
        loadBrands()
    }

    /**
     * Each call launches a coroutine in viewModelScope and sets LOADING first, so a retry visibly
     * restarts the loading state.
     */
    private fun loadBrands() = viewModelScope.launch {
        _uiState.value = SegmentBrandsState.LOADING

        try {
            val brandsList = brandsRepository.loadPage(categoryId, segmentId)
            _uiState.value = SegmentBrandsState.CONTENT
            _brands.value = brandsList
        } catch (ex: Exception) {
            // An NPE maps to EMPTY rather than ERROR. The brands LiveData is left untouched on any
            // failure, so it keeps the last successful list.
            _uiState.value = if (ex is NullPointerException) SegmentBrandsState.EMPTY else SegmentBrandsState.ERROR
            Logger.instance.error(ex)
        }
    }

    fun onBrandClicked(brand: SegmentBrand) {
        analyticsUtils.sendEvent(
            screen = AnalyticsScreen.SEGMENT_BRANDS,
            action = AnalyticsEvent.SEGMENT_BRAND_CLICKED,
            label = brand.seoId
        )
        // The navigation event carries the clicked brand after the analytics event has been sent.
        _navigationEvent.value = Event(brand)
    }

    fun onRetry() {
        analyticsUtils.sendEvent(
            screen = AnalyticsScreen.SEGMENT_BRANDS,
            action = AnalyticsEvent.ERROR_SCREEN_BUTTON
        )
        loadBrands()
    }

    fun trackScreenView() {
        analyticsUtils.sendScreenView(AnalyticsScreen.SEGMENT_BRANDS)
    }
}
