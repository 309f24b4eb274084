/*
 * Loads the brands of one segment within a category as soon as the view model is created, with
 * both ids read from saved state. It exposes them, with a LOADING, CONTENT, EMPTY or ERROR state,
 * through read-only LiveData. Brand clicks are logged to analytics under the brand's seoId and
 * republished as Event values for the screen to observe. onRetry logs the error-screen button and
 * repeats the load with the same two ids.
 */
package gartetra.trendy.ui.brands

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.result.Event
import gartetra.trendy.network.model.SegmentBrand
import repository.BrandsRepository
import app.binding2.AnalyticsTracker as AnalyticsUtils
import java.util.NoSuchElementException

class SegmentBrandsViewModel(
        savedStateHandle: SavedStateHandle,
        private val analyticsUtils: AnalyticsUtils,
        private val brandsRepository: BrandsRepository
) : ViewModel() {

    val categoryId: Int = savedStateHandle.get<Number>("categoryId")!!.toInt()
    /**
     * Like categoryId, this throws at construction if missing; any Number is truncated by toInt,
     * so 7L gives 7.
     */
    private val segmentId: Int = savedStateHandle.get<Number>("segmentId")!!.toInt()
    private val _brands = MutableLiveData<List<SegmentBrand>>()
    val brands: LiveData<List<SegmentBrand>>
        get() = _brands
    private val _brandClicks = MutableLiveData<Event<SegmentBrand>>()
    val brandClicks: LiveData<Event<SegmentBrand>>
        get() = _brandClicks
    private val _state = MutableLiveData<SegmentBrandsState>()
    val state: LiveData<SegmentBrandsState>
        get() = _state

    private val disposables = mb.a_2()

    init {
        loadBrands()
    }

    private fun loadBrands() {
        _state.value = SegmentBrandsState.LOADING
        disposables.c(brandsRepository.getSegmentBrands(categoryId, segmentId)
                .o(bc.a_2.a())
                .k(lb.a_2.a())
                .m(
                        {
                            _state.value = SegmentBrandsState.CONTENT
                            _brands.value = it
                        },
                        {
                            // A NoSuchElementException becomes EMPTY and any other error ERROR;
                            // both are then passed to yd.a_2.
                            _state.value = if (it is NoSuchElementException) SegmentBrandsState.EMPTY else SegmentBrandsState.ERROR
                            yd.a_2.c(it)
                        }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }

    fun onBrandClicked(brand: SegmentBrand) {
        // Unlike segment clicks, which are logged by numeric id, brand clicks are logged with the
        // seoId as a label.
        analyticsUtils.logEventWithLabel(AnalyticsScreen.SEGMENT_BRANDS, AnalyticsEvent.SEGMENT_BRAND_CLICKED, brand.seoId)
        _brandClicks.value = Event(brand)
    }

    fun onRetry() {
        analyticsUtils.logEvent(AnalyticsScreen.SEGMENT_BRANDS, AnalyticsEvent.ERROR_SCREEN_BUTTON)
        loadBrands()
    }

    fun onScreenViewed() {
        analyticsUtils.logScreenView(AnalyticsScreen.SEGMENT_BRANDS)
    }
}
