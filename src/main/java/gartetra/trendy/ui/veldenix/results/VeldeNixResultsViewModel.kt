/*
 * Runs the visual search results screen: a photo upload or an existing image id yields a list of
 * bounds, the first bound is picked, and offers are fetched for the selected bound and sort order.
 * The init block wires LiveData mediators so that upload and bounds results fill uploadedItems,
 * uploadedItems picks the first bound, and bound or sort changes call loadProducts. Failures at
 * each stage become ResultsState.Error values on viewState. Like and dislike actions go to
 * LikeRepository, and similar items are fetched on a like. One-shot UI signals are wrapped in
 * Event.
 */
package gartetra.trendy.ui.veldenix.results

import app.binding2.AnalyticsTracker
import app.binding2.AnalyticsTracker2
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.TrackingObject
import gartetra.trendy.network.model.VeldeNixBound
import app.integration.AttemptCounter
import kotlinx.coroutines.launch
import app.likes.LikeRepository
import app.logging.Logger
import gartetra.trendy.ui.productdetail.ProductDetailResultContract
import app.res.MessageType
import app.result.ActionResult
import app.result.ActionResult.Failure
import app.result.ActionResult.Success
import app.result.Event
import app.result.ItemAction
import app.result.ItemActionHelper
import retrofit2.HttpException
import app.veldenix.SimilarItemsUseCase
import app.veldenix.SimilarProductsResult
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.talritra.BoundsViewModel
import app.talritra.OffersViewModel
import app.talritra.PhotoUploadViewModel
import app.talritra.ProductEvent
import app.talritra.SortMethod
import app.talritra.VeldeNixError
import java.net.HttpURLConnection

/**
 * analyticsUtils and firebaseUtils are used here only to log events; the other dependencies expose
 * the LiveData that init subscribes to.
 */
class VeldeNixResultsViewModel internal constructor(
        private val analyticsUtils: AnalyticsTracker,
        private val itemRepository: LikeRepository,
        private val uploadVeldeNixPhotoUseCase: PhotoUploadViewModel,
        private val getBoundsFromImageIdUseCase: BoundsViewModel,
        private val getProductsByBoundUseCase: OffersViewModel,
        private val getSimilarProductsToItemUseCase: SimilarItemsUseCase,
        private val hideNoticeManager: AttemptCounter,
        private val firebaseUtils: AnalyticsTracker2
) : ViewModel() {

    /**
     * Non-null after the first uploadPhoto call, which turns every later call into a no-op.
     */
    private var photoUri: String? = null
    /**
     * Set by the first loadBounds call, which turns every later call into a no-op.
     */
    private var imageId: Long? = null

    /**
     * Item opened from the main list whose similar items are still owed; -1 means none, and only
     * positive ids are acted on.
     */
    private var pendingItemId = -1

    /**
     * Fed by both the upload path and the image-id path, so the rest of the pipeline does not
     * depend on which entry point ran.
     */
    private val uploadedItems = MediatorLiveData<List<VeldeNixBound>>()
    private val sortMethod = MutableLiveData<SortMethod>()
    /**
     * Set automatically to the first loaded bound, then changed only by onBoundClick.
     */
    private val selectedBound = MediatorLiveData<VeldeNixBound>()
    private val selectedProduct = MutableLiveData<Event<Item>>()
    private val messages = MutableLiveData<Event<Int>>()
    private val similarButtonClick = MutableLiveData<Event<Item>>()

    /**
     * Uploading and Loading are set directly, while Content and errors come from the upload,
     * bounds and offers results.
     */
    private val viewState = MediatorLiveData<ResultsState>()
    private val similarItems = MediatorLiveData<Event<SimilarProductsResult>>()
    private val offers = MediatorLiveData<List<Item>>()
    private val dislikeEvent = MutableLiveData<Event<ProductEvent>>()
    private val retryItemEvent = MutableLiveData<Event<Item>>()
    private val resultEvent = MutableLiveData<Event<ProductDetailResultContract.ProductDetailResult>>()
    /**
     * Passed straight through from the upload use case.
     */
    private val uploadState: LiveData<Int> = uploadVeldeNixPhotoUseCase.uploadProgress

    fun getUploadedItems(): LiveData<List<VeldeNixBound>> = uploadedItems
    fun getSelectedBound(): LiveData<VeldeNixBound> = selectedBound
    fun getDislikeEvent(): LiveData<Event<ProductEvent>> = dislikeEvent
    fun getSelectedProduct(): LiveData<Event<Item>> = selectedProduct
    fun getSimilarButtonClick(): LiveData<Event<Item>> = similarButtonClick
    fun getOffers(): LiveData<List<Item>> = offers
    fun getRetryItemEvent(): LiveData<Event<Item>> = retryItemEvent
    fun getResultEvent(): LiveData<Event<ProductDetailResultContract.ProductDetailResult>> = resultEvent
    fun getViewState(): LiveData<ResultsState> = viewState
    fun getMessages(): LiveData<Event<Int>> = messages
    fun getSimilarItems(): LiveData<Event<SimilarProductsResult>> = similarItems
    fun getSortMethod(): LiveData<SortMethod> = sortMethod
    fun getUploadState(): LiveData<Int> = uploadState

    init {
        val uploadResult = uploadVeldeNixPhotoUseCase.uploadResult
        val bounds = getBoundsFromImageIdUseCase.bounds
        val offersResult = getProductsByBoundUseCase.offers
        val similarItemsResults = getSimilarProductsToItemUseCase.getResults()

        // Set before the sources are attached, so loadProducts finds a sort method and waits only
        // for a bound.
        sortMethod.value = SortMethod.POPULAR

        uploadedItems.addSource(uploadResult, this::onUploadResult)
        uploadedItems.addSource(bounds, this::onBoundsResult)

        // Only failures are mapped here; successful lists travel through uploadedItems instead.
        viewState.addSource(uploadResult, this::onUploadError)
        viewState.addSource(bounds, this::onBoundsError)
        viewState.addSource(offersResult, this::onProductsResult)

        selectedBound.addSource(uploadedItems, this::onItemsLoaded)
        offers.addSource(offersResult, this::onOffersUpdated)

        // Reload products whenever the bound or the sort order changes
        offersResult.addSource(selectedBound, this::onBoundSelected)
        // sortMethod already holds POPULAR, so this fires as soon as offersResult becomes active,
        // but loadProducts does nothing until a bound exists. These sources only fire while
        // offersResult has active observers, which the offers and viewState mediators provide
        // while they are observed.
        offersResult.addSource(sortMethod, this::onSortChanged)
        similarItems.addSource(similarItemsResults, this::onSimilarItemsResult)
    }

    /**
     * Sends the like or dislike, then applies the action to the item through ItemActionHelper on
     * success and applies its opposite on failure. isMain is true for the main list and false for
     * the similar-items list, and it is carried in the dislike event.
     */
    private fun launchItemAction(item: Item, action: ItemAction, isMain: Boolean) = viewModelScope.launch {
        when (val result = itemRepository.updateLike(item.itemId, action)) {
            is Success -> {
                ItemActionHelper.applyAction(item, action)

                if (action == ItemAction.DISLIKE) {
                    dislikeEvent.value = Event(ProductEvent(item.itemId, isMain))

                    // The hide notice appears only while the counter has attempts left, and each
                    // display uses one up.
                    if (hideNoticeManager.hasAttemptsLeft) {
                        messages.value = Event(MessageType.HIDE_NOTICE)
                        hideNoticeManager.recordAttempt()
                    }
                }
            }
            is Failure -> {
                // Revert the optimistic change and let the UI offer a retry
                ItemActionHelper.applyAction(item, action.opposite())

                // The item is handed back so the UI can resend the same action.
                retryItemEvent.value = Event(item)
            }
        }
    }

    /**
     * True only when the error is an HttpException with status 410.
     */
    private val Failure.isItemGone get() = error.let { e -> e is HttpException && e.code() == HttpURLConnection.HTTP_GONE }

    /**
     * Results come back through the use case's results LiveData into onSimilarItemsResult, not
     * from this call.
     */
    private fun loadSimilarItems(itemId: Int) = viewModelScope.launch {
        getSimilarProductsToItemUseCase.fetchSimilarItems(itemId, 15, 0, TrackingObject.ORIGIN_SIMILAR_AFTER_CLICK)
    }

    /**
     * Silently does nothing unless both a bound and a sort method are set. The fetched offers
     * return through offersResult, where onProductsResult replaces Loading with Content or an
     * error and onOffersUpdated publishes the list.
     */
    private fun loadProducts() {
        val bound = selectedBound.value ?: return
        val orderBy = sortMethod.value ?: return

        viewState.value = ResultsState.Loading

        viewModelScope.launch {
            getProductsByBoundUseCase.fetchOffers(bound.boundId, orderBy, TrackingObject.ORIGIN_VISUAL_SEARCH)
        }
    }

    /**
     * Every click is logged, but the bound is replaced only when its boundId differs, so tapping
     * the current bound does not refetch.
     */
    fun onBoundClick(bound: VeldeNixBound) {
        analyticsUtils.sendEventRaw("VeldeNix", "Results", "BoundClick")

        if (selectedBound.value?.boundId != bound.boundId) {
            selectedBound.value = bound
        }
    }

    private fun onUploadResult(result: ActionResult<List<VeldeNixBound>>?) = updateUploadedItems(result)
    private fun onBoundsResult(result: ActionResult<List<VeldeNixBound>>?) = updateUploadedItems(result)

    /**
     * Null results and failures are ignored here; onUploadError and onBoundsError handle failures.
     */
    private fun updateUploadedItems(result: ActionResult<List<VeldeNixBound>>?) {
        if (result == null) return

        if (result is Success<List<VeldeNixBound>>) {
            uploadedItems.value = result.value
        }
    }

    /**
     * Order matters: a 410 becomes DISABLED_VS even before the NullPointerException check. For
     * example, a 410 gives DISABLED_VS, a NullPointerException gives BOUNDS_ERROR and a timeout
     * gives UPLOAD_ERROR.
     */
    private fun onUploadError(result: ActionResult<List<VeldeNixBound>>?) {
        if (result is Failure) {
            viewState.value = when {
                result.isItemGone -> ResultsState.Error(VeldeNixError.DISABLED_VS)
                result.error is NullPointerException -> ResultsState.Error(VeldeNixError.BOUNDS_ERROR)
                else -> ResultsState.Error(VeldeNixError.UPLOAD_ERROR)
            }
        }
    }

    /**
     * A 410 gives DISABLED_VS; every other failure gives BOUNDS_ERROR.
     */
    private fun onBoundsError(result: ActionResult<List<VeldeNixBound>>?) {
        if (result is Failure) {
            if (result.isItemGone) {
                viewState.value = ResultsState.Error(VeldeNixError.DISABLED_VS)
            } else {
                viewState.value = ResultsState.Error(VeldeNixError.BOUNDS_ERROR)
            }
        }
    }

    /**
     * On success the offer count is logged, for example "CameraOffersShown - 12". A
     * NullPointerException gives NO_PRODUCTS and any other failure gives PRODUCTS_ERROR, which is
     * the only error retryProducts acts on. Null results are ignored.
     */
    private fun onProductsResult(result: ActionResult<List<Item>>?) {
        if (result is Success) {
            analyticsUtils.sendEventRaw("VeldeNix", "Results", "CameraOffersShown - " + result.value.size)
            viewState.value = ResultsState.Content
        } else if (result is Failure) {
            if (result.error is NullPointerException) {
                viewState.value = ResultsState.Error(VeldeNixError.NO_PRODUCTS)
            } else {
                viewState.value = ResultsState.Error(VeldeNixError.PRODUCTS_ERROR)
            }
        }
    }

    /**
     * Selects only once. The first non-empty list sets the bound and detaches this source, so
     * later lists cannot override the user's choice. An empty list leaves the source attached, so
     * a later non-empty list can still select.
     */
    private fun onItemsLoaded(items: List<VeldeNixBound>) {
        if (selectedBound.value == null) {
            if (items.isNotEmpty()) {
                selectedBound.value = items.first()
                selectedBound.removeSource(uploadedItems)
            }
        }
    }

    /**
     * Any non-success result, including null, publishes an empty list, so the previous bound's
     * offers are not left on screen.
     */
    private fun onOffersUpdated(result: ActionResult<List<Item>>?) {
        val offers: List<Item> = (result as? Success)?.value ?: emptyList()

        this.offers.value = offers
    }

    /**
     * Both handlers ignore their argument because loadProducts reads the current bound and sort
     * values itself.
     */
    private fun onBoundSelected(bound: VeldeNixBound?) = loadProducts()
    private fun onSortChanged(sortMethod: SortMethod?) = loadProducts()

    /**
     * Only successes are forwarded, and their value is cast to SimilarProductsResult.
     */
    private fun onSimilarItemsResult(result: ActionResult<*>?) {
        if (result is Success) {
            similarItems.value = Event(result.value as SimilarProductsResult)
        }
    }

    /**
     * A dislike from the detail screen clears pendingItemId, so no similar items load for that
     * item, and emits the dislike as a main-list event. Every other action is forwarded unchanged.
     */
    fun onResultSelected(result: ProductDetailResultContract.ProductDetailResult) {
        if (result.action == ItemAction.DISLIKE) {
            pendingItemId = -1
            dislikeEvent.value = Event(ProductEvent(result.itemId, true))
        } else {
            resultEvent.value = Event(result)
        }
    }

    /**
     * Only main-list clicks record pendingItemId; onSimilarProductClick does not.
     */
    fun onProductClick(item: Item) {
        pendingItemId = item.itemId
        analyticsUtils.sendEventWithValue(AnalyticsScreen.VISUAL_SEARCH_RESULTS, AnalyticsEvent.PRODUCT_SELECTED, item.itemId)

        selectedProduct.value = Event(item)
    }

    /**
     * A like also starts a similar-items fetch, which runs alongside the like request in
     * viewModelScope.
     */
    fun onItemAction(item: Item, action: ItemAction) {
        firebaseUtils.logItemAction(item.itemId, item.category, action, AnalyticsScreen.VISUAL_SEARCH_RESULTS)

        if (action == ItemAction.LIKE) {
            loadSimilarItems(item.itemId)
        }

        launchItemAction(item, action, true)
    }

    /**
     * Retries only after PRODUCTS_ERROR; every other state, including NO_PRODUCTS, is left as it
     * is.
     */
    fun retryProducts() {
        val state = viewState.value ?: return
        if (state !is ResultsState.Error) return

        if (state.error == VeldeNixError.PRODUCTS_ERROR) {
            loadProducts()
        }
    }

    fun onSimilarProductClick(item: Item) {
        analyticsUtils.sendEventWithValue(AnalyticsScreen.VISUAL_SEARCH_RESULTS, AnalyticsEvent.SIMILAR_PRODUCT_SELECTED, item.itemId)

        selectedProduct.value = Event(item)
    }

    /**
     * Unlike onItemAction, a like here does not fetch similar items, and any dislike is reported
     * with isMain false.
     */
    fun onSimilarItemAction(item: Item, action: ItemAction) {
        firebaseUtils.logItemAction(
                item.itemId, item.category, action, AnalyticsScreen.VISUAL_SEARCH_RESULTS,
                bundleOf("origin" to "Similar items")
        )

        launchItemAction(item, action, false)
    }

    fun onSimilarRequested(item: Item) = onSimilarButtonClick(item)

    fun onSimilarButtonClick(item: Item) {
        analyticsUtils.sendEventWithValue(AnalyticsScreen.VISUAL_SEARCH_RESULTS, AnalyticsEvent.SIMILAR_BUTTON, item.itemId)

        similarButtonClick.value = Event(item)
    }

    /**
     * LiveData dispatches even an unchanged value, so setting the current method still triggers a
     * refetch.
     */
    fun setSortMethod(sortMethod: SortMethod) {
        this.sortMethod.value = sortMethod
    }

    /**
     * Only the first call uploads; the outcome arrives through the uploadResult sources wired in
     * init.
     */
    fun uploadPhoto(uri: String) {
        if (this.photoUri != null) return
        this.photoUri = uri

        viewState.value = ResultsState.Uploading

        viewModelScope.launch {
            uploadVeldeNixPhotoUseCase.uploadPhoto(uri)
        }
    }

    /**
     * Only the first call fetches; the bounds arrive through the bounds sources wired in init.
     */
    fun loadBounds(imageId: Long) {
        if (this.imageId != null) return
        this.imageId = imageId

        viewState.value = ResultsState.Loading

        viewModelScope.launch {
            getBoundsFromImageIdUseCase.fetchBounds(imageId)
        }
    }

    /**
     * Example: after onProductClick for item 42, the first call loads similar items for 42 and
     * resets the id, so a second call does nothing. If the detail screen reported a dislike in
     * between, the id is already -1 and nothing loads.
     */
    fun loadPendingSimilarItems() {
        if (pendingItemId > 0) {
            loadSimilarItems(pendingItemId)
            Logger.log("Load and show similar items for item: %d", pendingItemId)

            pendingItemId = -1
        }
    }
}
