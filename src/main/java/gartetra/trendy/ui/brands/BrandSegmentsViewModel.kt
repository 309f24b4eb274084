/*
 * Loads the brand segments for the category id held in saved state as soon as the view model is
 * created. It exposes them, with a LOADING, CONTENT, EMPTY or ERROR state, through read-only
 * LiveData. Segment clicks are logged to analytics by segment id and republished as Event values
 * for the screen to observe. onRetry logs the error-screen button and repeats the same load.
 */
package gartetra.trendy.ui.brands

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.result.Event
import gartetra.trendy.network.model.BrandSegment
import repository.BrandsRepository
import app.binding2.AnalyticsTracker as AnalyticsUtils
import java.util.NoSuchElementException

class BrandSegmentsViewModel(
        savedStateHandle: SavedStateHandle,
        private val analyticsUtils: AnalyticsUtils,
        private val brandsRepository: BrandsRepository
) : ViewModel() {

    /**
     * Throws at construction if categoryId is absent; any Number is accepted and converted with
     * toInt, so 5L becomes 5.
     */
    val categoryId: Int = savedStateHandle.get<Number>("categoryId")!!.toInt()
    private val _segments = MutableLiveData<List<BrandSegment>>()
    val segments: LiveData<List<BrandSegment>>
        get() = _segments
    private val _segmentClicks = MutableLiveData<Event<BrandSegment>>()
    val segmentClicks: LiveData<Event<BrandSegment>>
        get() = _segmentClicks
    private val _state = MutableLiveData<BrandSegmentsState>()
    val state: LiveData<BrandSegmentsState>
        get() = _state

    private val disposables = mb.a_2()

    init {
        loadSegments()
    }

    private fun loadSegments() {
        // LOADING is set before every request, so a retry also replaces an ERROR or EMPTY screen.
        _state.value = BrandSegmentsState.LOADING
        disposables.c(brandsRepository.getSegments(categoryId)
                .o(bc.a_2.a())
                .k(lb.a_2.a())
                .m(
                        {
                            _state.value = BrandSegmentsState.CONTENT
                            _segments.value = it
                        },
                        {
                            // A NoSuchElementException is shown as EMPTY and any other error as
                            // ERROR; either way the error is then passed to yd.a_2.
                            _state.value = if (it is NoSuchElementException) BrandSegmentsState.EMPTY else BrandSegmentsState.ERROR
                            yd.a_2.c(it)
                        }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }

    fun onSegmentClicked(segment: BrandSegment) {
        analyticsUtils.logEventWithId(AnalyticsScreen.BRAND_SEGMENTS, AnalyticsEvent.BRAND_SEGMENT_CLICKED, segment.segmentId)
        _segmentClicks.value = Event(segment)
    }

    fun onRetry() {
        analyticsUtils.logEvent(AnalyticsScreen.BRAND_SEGMENTS, AnalyticsEvent.ERROR_SCREEN_BUTTON)
        loadSegments()
    }

    fun onScreenViewed() {
        analyticsUtils.logScreenView(AnalyticsScreen.BRAND_SEGMENTS)
    }

}
