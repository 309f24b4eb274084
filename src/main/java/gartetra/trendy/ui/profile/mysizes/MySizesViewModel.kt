package gartetra.trendy.ui.profile.mysizes

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Event
import common.Resource
import gartetra.trendy.network.model.SizeSystem
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.logging.Logger
import repository.MySizesRepository
import app.binding2.AnalyticsTracker as AnalyticsUtils

class MySizesViewModel(
    private val analyticsUtils: AnalyticsUtils,
    private val mySizesRepository: MySizesRepository
) : ViewModel() {

    private val _sizeSystems = MutableLiveData<Resource<List<SizeSystem>>>()
    val sizeSystems: LiveData<Resource<List<SizeSystem>>> get() = _sizeSystems

    private val _selectedSize = MutableLiveData<Event<SizeSystem>>()
    val selectedSize: LiveData<Event<SizeSystem>> get() = _selectedSize

    init {
        loadSizeSystems()
    }

    /**
     * Passing false skips the Loading state, so a refresh keeps the current list on screen until
     * the new result or an error arrives.
     */
    private fun loadSizeSystems(shouldShowLoading: Boolean = true) {
        viewModelScope.launch {
            if (shouldShowLoading) {
                _sizeSystems.value = Resource.Loading()
            }
            try {
                val sizeSystems = mySizesRepository.getSizeSystems()
                    .subscribeOn(Schedulers.io())
                    .await()
                // viewModelScope runs on the main dispatcher, so LiveData.value is set on the main
                // thread; only the Rx subscription moves to the io scheduler.
                _sizeSystems.value = Resource.Success(sizeSystems)
                Logger.log("$sizeSystems")
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /**
     * This also runs when a silent refresh fails, so an already shown list is replaced by the
     * error.
     */
    private fun showError(ex: Exception) {
        analyticsUtils.logEvent(AnalyticsScreen.MY_SIZES, AnalyticsEvent.ERROR_SCREEN)
        _sizeSystems.value = Resource.Error(ex)
    }

    fun onRetryClick() {
        analyticsUtils.logEvent(AnalyticsScreen.MY_SIZES, AnalyticsEvent.ERROR_SCREEN_BUTTON)
        loadSizeSystems()
    }

    fun onSizeSystemClick(sizeSystem: SizeSystem) {
        analyticsUtils.logEvent(AnalyticsScreen.MY_SIZES, AnalyticsEvent.SIZE_SYSTEM_CLICKED, sizeSystem.name)
        _selectedSize.value = Event(sizeSystem)
    }

    fun refresh() {
        loadSizeSystems(false)
    }

    fun trackScreenView() {
        analyticsUtils.trackScreen(AnalyticsScreen.MY_SIZES)
    }
}
