/*
 * Builds the homepage screen state by merging two sources in a MediatorLiveData: the screenshot
 * loader result and the homepage response result. Each change in either source rebuilds the whole
 * state from both current values. refresh starts both loads: screenshots load synchronously and
 * the homepage loads in viewModelScope. permissionErrorState is derived from the homepage result
 * alone. The remaining LiveData fields carry Event-wrapped click and URI signals for the fragment.
 */
package app.veldenix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding2.AnalyticsTracker
import app.binding2.AppPreferences
import app.result.ActionResult
import app.result.Event
import gartetra.trendy.network.model.VeldeNixHomepageResponse
import gartetra.trendy.network.model.VeldeNixImageItem
import kotlinx.coroutines.launch
import retrofit2.HttpException

class VeldeNixHomeViewModel(
    private val analyticsUtils: AnalyticsTracker,
    private val getLastScreenshotsUseCase: ScreenshotsLoader,
    private val getVeldeNixHomepageDataUseCase: HomepageDataUseCase,
    appPreferences: AppPreferences,
) : ViewModel() {

    private val uploadClickEvent = MutableLiveData<Event<Unit>>()
    private val photoUriEvent = MutableLiveData<Event<String>>()
    private val recentClickEvent = MutableLiveData<Event<VeldeNixImageItem>>()
    private val tryOutfitEvent = MutableLiveData<Event<VeldeNixImageItem>>()
    private val cameraEvent = MutableLiveData<Event<Unit>>()
    private val showAllEvent = MutableLiveData<Event<Unit>>()
    /**
     * Set to true only after an HTTP 410 failure and to false after any non-failure result. Other
     * failures leave it unchanged.
     */
    private val permissionErrorState = MediatorLiveData<Boolean>()

    /**
     * Stays null until a screenshots result exists.
     */
    private val homepageState = MediatorLiveData<VeldeNixHomepageData?>()

    init {
        val screenshotsLiveData = getLastScreenshotsUseCase.getScreenshots()
        val homepageLiveData = getVeldeNixHomepageDataUseCase.getHomepageData()

        // MediatorLiveData forwards source changes only while homepageState has an active
        // observer.
        homepageState.addSource(screenshotsLiveData, ::onScreenshotsChanged)
        homepageState.addSource(homepageLiveData, ::onHomepageDataChanged)
        permissionErrorState.addSource(homepageLiveData, ::onPermissionErrorChanged)
        // Marks the intro as displayed as soon as this view model is created.
        appPreferences.setVsIntroDisplayed(true)
    }

    private fun onScreenshotsChanged(result: ActionResult<*>?) {
        // The passed result is ignored. buildUiState reads both sources, so a change in either one
        // yields the same combined state.
        homepageState.value = buildUiState()
    }

    private fun onHomepageDataChanged(result: ActionResult<*>?) {
        homepageState.value = buildUiState()
    }

    private fun onPermissionErrorChanged(result: ActionResult<*>?) {
        if (result is ActionResult.Failure) {
            val thrown = result.throwable
            // HTTP 410 (Gone) is the only failure that raises the flag
            val isGoneError = thrown is HttpException && thrown.code() == 410
            if (isGoneError) {
                permissionErrorState.value = true
            }
        } else {
            // A Success result clears the flag.
            permissionErrorState.value = false
        }
    }

    private fun buildUiState(): VeldeNixHomepageData? {
        val screenshotsResult = getLastScreenshotsUseCase.getScreenshots().value
        val homepageResult = getVeldeNixHomepageDataUseCase.getHomepageData().value

        // The screenshots result gates the whole state. If the homepage result is still missing,
        // explore and recent fall back to empty lists.
        if (screenshotsResult == null) return null

        @Suppress("UNCHECKED_CAST")
        val screenshots = (screenshotsResult as? ActionResult.Success)?.data as List<String>? ?: emptyList()

        // A homepage Failure gives empty explore and recent lists and showRecent set to false.
        val homepageData = (homepageResult as? ActionResult.Success)?.data as VeldeNixHomepageResponse?

        val explore = homepageData?.explore ?: emptyList()
        val recent = homepageData?.recent ?: emptyList()
        val showRecent = homepageData?.showRecentOnTop ?: false

        return VeldeNixHomepageData(
            screenshots,
            explore,
            recent,
            showRecent
        )
    }

    fun getShowAllEvent(): LiveData<Event<Unit>> = showAllEvent

    fun getHomepageState(): LiveData<VeldeNixHomepageData?> = homepageState

    fun getUploadClickEvent(): LiveData<Event<Unit>> = uploadClickEvent

    fun getTryOutfitEvent(): LiveData<Event<VeldeNixImageItem>> = tryOutfitEvent

    fun getCameraEvent(): LiveData<Event<Unit>> = cameraEvent

    fun getRecentClickEvent(): LiveData<Event<VeldeNixImageItem>> = recentClickEvent

    fun getPhotoUriEvent(): LiveData<Event<String>> = photoUriEvent

    fun getPermissionErrorState(): LiveData<Boolean> = permissionErrorState

    fun refresh() {
        // Screenshots are set before the homepage coroutine finishes, so observers usually see one
        // state with screenshots only and then a fuller one.
        getLastScreenshotsUseCase.loadScreenshots()
        viewModelScope.launch {
            getVeldeNixHomepageDataUseCase.fetchHomepageData()
        }
    }

    fun onCameraClick() {
        cameraEvent.value = Event(Unit)
    }

    fun onTryOutfitClick(item: VeldeNixImageItem) {
        // The analytics event is sent before the navigation event is published.
        analyticsUtils.sendEventRaw(
            category = "VeldeNix",
            action = "Homepage",
            label = "TryOutfitClick"
        )
        tryOutfitEvent.value = Event(item)
    }

    fun onShowAllClick() {
        showAllEvent.value = Event(Unit)
    }

    fun onRecentItemClick(item: VeldeNixImageItem) {
        analyticsUtils.sendEventRaw(
            category = "VeldeNix",
            action = "Homepage",
            label = "RecentClick"
        )
        recentClickEvent.value = Event(item)
    }

    fun onUploadClick() {
        analyticsUtils.sendEventRaw(
            category = "VeldeNix",
            action = "Homepage",
            label = "UploadClick"
        )
        uploadClickEvent.value = Event(Unit)
    }

    fun onPhotoUriPicked(uri: String) {
        // onPhotoUriPicked, onPhotoUriReceived and onScreenshotSelected all publish to the same
        // photoUriEvent, so observers cannot tell which source produced the URI.
        photoUriEvent.value = Event(uri)
    }

    fun onPhotoUriReceived(uri: String) {
        photoUriEvent.value = Event(uri)
    }

    fun onScreenshotSelected(uri: String) {
        photoUriEvent.value = Event(uri)
    }

    fun reloadScreenshots() {
        // Only screenshots reload. The state is rebuilt with whatever homepage result is already
        // held.
        getLastScreenshotsUseCase.loadScreenshots()
    }
}
