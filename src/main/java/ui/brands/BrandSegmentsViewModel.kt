/*
 * Loads the brand segments for one category and exposes the list, a load state and click
 * navigation events as LiveData. The category id is read once from saved state, and construction
 * starts the first load. A successful load sets CONTENT before publishing the list. A
 * NullPointerException maps to EMPTY, any other exception maps to ERROR, and both are logged.
 * Clicks and retries send analytics first and then act.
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
import gartetra.trendy.network.model.BrandSegment
import kotlinx.coroutines.launch
import ui.brands.LoadState as BrandSegmentsState

class BrandSegmentsViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsUtils: AnalyticsTracker,
    private val brandsRepository: ListingRepository
) : ViewModel() {
    /**
     * The `!!` makes a missing "categoryId" entry throw during construction, so every later load
     * can rely on a real id.
     */
    val categoryId: Int = savedStateHandle.get<Int>("categoryId")!!

    private val _segments = MutableLiveData<List<BrandSegment>>()
    val segments: LiveData<List<BrandSegment>> = _segments

    private val _navigationEvent = MutableLiveData<Event<BrandSegment>>()
    val navigationEvent: LiveData<Event<BrandSegment>> = _navigationEvent

    private val _uiState = MutableLiveData<BrandSegmentsState>()
    val uiState: LiveData<BrandSegmentsState> = _uiState

    init {
        loadSegments()
    }

    /**
     * Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared, and each
     * call first resets the state to LOADING.
     */
    private fun loadSegments() = viewModelScope.launch {
        _uiState.value = BrandSegmentsState.LOADING

        try {
            val segmentsList = brandsRepository.loadById(categoryId)
            _uiState.value = BrandSegmentsState.CONTENT
            _segments.value = segmentsList
        } catch (ex: Exception) {
            // For example, an NPE from loadById gives EMPTY, while an IOException-like failure
            // gives ERROR; segments keeps its last value either way.
            _uiState.value = if (ex is NullPointerException) BrandSegmentsState.EMPTY else BrandSegmentsState.ERROR
            Logger.instance.error(ex)
        }
    }

    fun onSegmentClicked(segment: BrandSegment) {
        analyticsUtils.sendEventWithValue(
            screen = AnalyticsScreen.BRAND_SEGMENTS,
            event = AnalyticsEvent.BRAND_SEGMENT_CLICKED,
            value = segment.segmentId
        )
        // The navigation event is posted only after the click is reported to analytics, with the
        // segment id as the value.
        _navigationEvent.value = Event(segment)
    }

    fun onRetry() {
        analyticsUtils.sendEvent(
            screen = AnalyticsScreen.BRAND_SEGMENTS,
            action = AnalyticsEvent.ERROR_SCREEN_BUTTON
        )
        // A retry reruns the same load from the start.
        loadSegments()
    }

    fun trackScreenView() {
        analyticsUtils.sendScreenView(AnalyticsScreen.BRAND_SEGMENTS)
    }
}
