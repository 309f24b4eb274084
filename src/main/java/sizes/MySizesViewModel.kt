/*
 * Loads size systems from MySizesRepository into a LiveData list state and reports screen views,
 * errors, retries and clicks to the analytics tracker. Loading starts at construction and runs
 * again from retry or onResultReceived, and any failure becomes ListState.Failure through
 * showError. A click posts the chosen system on a separate LiveData.
 */
package sizes

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Event
import app.result.ListState
import gartetra.trendy.network.model.SizeSystem
import kotlinx.coroutines.launch
import app.logging.Logger
import app.likes.MySizesRepository
import app.binding2.AnalyticsTracker as AnalyticsUtils

class MySizesViewModel(
    private val analyticsUtils: AnalyticsUtils,
    private val mySizesRepository: MySizesRepository
) : ViewModel() {

    /**
     * Both LiveData fields are exposed read-only through getters, so only this class writes them.
     */
    private val _sizeSystems = MutableLiveData<ListState<List<SizeSystem>>>()
    val listState: LiveData<ListState<List<SizeSystem>>> get() = _sizeSystems

    private val _selectedSize = MutableLiveData<Event<SizeSystem>>()
    val selectedSizeSystem: LiveData<Event<SizeSystem>> get() = _selectedSize

    init {
        loadSizeSystems()
    }

    /**
     * Each call launches its own coroutine and overlapping calls are not cancelled, so whichever
     * finishes last sets the final state.
     */
    private fun loadSizeSystems(shouldShowLoading: Boolean = true) {
        viewModelScope.launch {
            if (shouldShowLoading) {
                _sizeSystems.value = ListState.Success()
            }
            try {
                val sizeSystems = mySizesRepository.fetchMySizes()
                // viewModelScope runs on the main dispatcher, so LiveData.value is set on the main
                // thread; the suspending request does its network work off it.
                _sizeSystems.value = ListState.Value(sizeSystems)
                Logger.log("$sizeSystems")
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    private fun showError(ex: Exception) {
        analyticsUtils.logEvent(AnalyticsScreen.MY_SIZES, AnalyticsEvent.ERROR_SCREEN)
        _sizeSystems.value = ListState.Failure(ex)
    }

    fun retry() {
        analyticsUtils.logEvent(AnalyticsScreen.MY_SIZES, AnalyticsEvent.ERROR_SCREEN_BUTTON)
        loadSizeSystems()
    }

    fun onSizeSystemClick(sizeSystem: SizeSystem) {
        analyticsUtils.logEvent(AnalyticsScreen.MY_SIZES, AnalyticsEvent.SIZE_SYSTEM_CLICKED, sizeSystem.name)
        // A new Event is built per click, so two clicks on the same system still post two values.
        _selectedSize.value = Event(sizeSystem)
    }

    fun onResultReceived() {
        // Passing false skips the first state assignment, so the current list stays until new data
        // or a failure arrives.
        loadSizeSystems(false)
    }

    fun onResume() {
        analyticsUtils.trackScreen(AnalyticsScreen.MY_SIZES)
    }
}
