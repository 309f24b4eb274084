/*
 * Drives a home screen by merging the latest screenshots and the homepage data into one state
 * object. It also turns user actions into LiveData events and raises a flag when the homepage
 * request fails with HTTP 410. The init block subscribes to both use-case streams. Each emission
 * from either stream rebuilds the whole state from the current values of both. The refresh methods
 * restart those streams, and onCleared releases the homepage use case.
 */
package gartetra.trendy.ui.veldenix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import db.GetLastScreenshotsUseCase
import db.GetVeldeNixHomepageDataUseCase
import db.VeldeNixHomepageState
import gartetra.trendy.network.model.VeldeNixImageItem
import app.binding2.AnalyticsTracker as AnalyticsUtils
import ib.AppPreferences
import retrofit2.HttpException
import app.result.Event
import w8.Resource

class VeldeNixHomepageViewModel(
    private val analyticsUtils: AnalyticsUtils,
    private val getLastScreenshotsUseCase: GetLastScreenshotsUseCase,
    private val getVeldeNixHomepageDataUseCase: GetVeldeNixHomepageDataUseCase,
    appPreferences: AppPreferences
) : ViewModel() {

    private val _uploadEvents = MutableLiveData<Event<Unit>>()
    private val _photoUriEvents = MutableLiveData<Event<String>>()
    private val _recentEvents = MutableLiveData<Event<VeldeNixImageItem>>()
    private val _tryOutfitEvents = MutableLiveData<Event<VeldeNixImageItem>>()
    private val _seeAllEvents = MutableLiveData<Event<Unit>>()
    private val _dismissEvents = MutableLiveData<Event<Unit>>()

    private val _resultGone = MediatorLiveData<Boolean>()

    private val _state = MediatorLiveData<VeldeNixHomepageState?>()

    /**
     * Returns null until screenshots have any value. Any resource that is not Success becomes an
     * empty list or false. For example, Success screenshots with an Error homepage give the
     * screenshots, empty explore and photo lists, and modulesFirst false.
     */
    private fun buildState(): VeldeNixHomepageState? {
        val screenshots = getLastScreenshotsUseCase.lastScreenshots().value
        val homepage = getVeldeNixHomepageDataUseCase.homepageData().value

        if (screenshots == null) return null

        return VeldeNixHomepageState(
            screenshots = (screenshots as? Resource.Success)?.data ?: emptyList(),
            exploreItems = (homepage as? Resource.Success)?.data?.explore ?: emptyList(),
            photoItems = (homepage as? Resource.Success)?.data?.recent ?: emptyList(),
            modulesFirst = (homepage as? Resource.Success)?.data?.showRecentOnTop ?: false,
        )
    }

    init {
        val screenshots = getLastScreenshotsUseCase.lastScreenshots()
        val homepage = getVeldeNixHomepageDataUseCase.homepageData()

        // Both sources call the same rebuild, so the state reflects the newest value of each no
        // matter which arrives first.
        _state.addSource(screenshots) {
            _state.value = buildState()
        }

        _state.addSource(homepage) {
            _state.value = buildState()
        }

        // An Error with another code leaves the previous flag unchanged. Any non-Error resource,
        // such as a later success, resets the flag to false.
        _resultGone.addSource(homepage) { resource ->
            when (resource) {
                is Resource.Error -> {
                    val exception = resource.throwable
                    // HTTP 410 means visual search is no longer available
                    if (exception is HttpException && exception.code() == 410) {
                        _resultGone.value = true
                    }
                }
                else -> _resultGone.value = false
            }
        }

        // Runs at construction, before any data has loaded.
        appPreferences.markHomepageShown(true)
    }

    /**
     * This, onScreenshotSelected and onGalleryPhotoSelected all feed one stream, so the observer
     * cannot tell them apart.
     */
    fun onPhotoUriSelected(photoUri: String) {
        _photoUriEvents.value = Event(photoUri)
    }

    fun onScreenshotSelected(screenshot: String) {
        _photoUriEvents.value = Event(screenshot)
    }

    /**
     * Logs analytics before emitting. onSeeAllClick and onDismiss emit without logging.
     */
    fun onUploadClick() {
        analyticsUtils.logEvent("VeldeNix", "Homepage", "UploadClick")
        _uploadEvents.value = Event(Unit)
    }

    fun onGalleryPhotoSelected(photoUri: String) {
        _photoUriEvents.value = Event(photoUri)
    }

    /**
     * Clears the homepage use case only; the screenshots use case gets no clear call here.
     */
    override fun onCleared() {
        super.onCleared()
        getVeldeNixHomepageDataUseCase.clear()
    }

    val dismissEvents: LiveData<Event<Unit>> = _dismissEvents

    val state: LiveData<VeldeNixHomepageState?> = _state

    val uploadEvents: LiveData<Event<Unit>> = _uploadEvents

    val tryOutfitEvents: LiveData<Event<VeldeNixImageItem>> = _tryOutfitEvents

    val seeAllEvents: LiveData<Event<Unit>> = _seeAllEvents

    val recentEvents: LiveData<Event<VeldeNixImageItem>> = _recentEvents

    val photoUriEvents: LiveData<Event<String>> = _photoUriEvents

    val resultGone: LiveData<Boolean> = _resultGone

    /**
     * New emissions from either use case reach the state through the addSource handlers in init.
     */
    fun refresh() {
        getLastScreenshotsUseCase.refresh()
        getVeldeNixHomepageDataUseCase.refresh()
    }

    fun onSeeAllClick() {
        _seeAllEvents.value = Event(Unit)
    }

    fun onTryOutfitClick(item: VeldeNixImageItem) {
        analyticsUtils.logEvent("VeldeNix", "Homepage", "TryOutfitClick")
        _tryOutfitEvents.value = Event(item)
    }

    fun onDismiss() {
        _dismissEvents.value = Event(Unit)
    }

    /**
     * The rebuilt state keeps the homepage data's current value.
     */
    fun refreshScreenshots() {
        getLastScreenshotsUseCase.refresh()
    }

    fun onRecentClick(item: VeldeNixImageItem) {
        analyticsUtils.logEvent("VeldeNix", "Homepage", "RecentClick")
        _recentEvents.value = Event(item)
    }
}
