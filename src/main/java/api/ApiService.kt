/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds the implementation. The paths
 * have no leading slash, so they resolve under the base URL's path. Suspend methods that return a
 * body type throw on a non-2xx status. Those returning Response<Unit> hand the status to the
 * caller instead. The two Call-returning token methods can be run with execute or enqueue, without
 * a coroutine. Many product lists add `origin` and `seen` to their own parameters, and QueryMap
 * endpoints let callers pass filter state as string pairs.
 */
package api

import gartetra.trendy.network.model.AbTest
import gartetra.trendy.network.model.BrandSegment
import gartetra.trendy.network.model.CategoryListResponse
import gartetra.trendy.network.model.FilterSection
import gartetra.trendy.network.model.HiddenItemsStats
import gartetra.trendy.network.model.HiddenProduct
import gartetra.trendy.network.model.HomepageBoxConfiguration
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.ItemTag
import gartetra.trendy.network.model.MySizesSection
import gartetra.trendy.network.model.Notification
import gartetra.trendy.network.model.OAuthCredentials
import gartetra.trendy.network.model.ProductFilterResponse
import gartetra.trendy.network.model.ProductFilters
import gartetra.trendy.network.model.ProductsHomepageBox
import gartetra.trendy.network.model.ReviewsSummaryItem
import gartetra.trendy.network.model.SegmentBrand
import gartetra.trendy.network.model.ShopsHomepageBox
import gartetra.trendy.network.model.SizeSystem
import gartetra.trendy.network.model.SuggestItem
import gartetra.trendy.network.model.TrackingObject
import gartetra.trendy.network.model.TrendsHomepageBox
import gartetra.trendy.network.model.UploadAvatarResponse
import gartetra.trendy.network.model.UserDetail
import gartetra.trendy.network.model.UserNewItems
import gartetra.trendy.network.model.VeldeNixBound
import gartetra.trendy.network.model.VeldeNixHomepageResponse
import gartetra.trendy.network.request.ApplicationInitRequest
import gartetra.trendy.network.request.ApplicationLaunchRequest
import gartetra.trendy.network.request.ChangeGenderRequest
import gartetra.trendy.network.request.ChangeNameRequest
import gartetra.trendy.network.request.GoogleSignInRequest
import gartetra.trendy.network.request.IdListRequest
import gartetra.trendy.network.request.MySizesCategoryChangeRequest
import gartetra.trendy.network.request.MySizesSystemChangeRequest
import gartetra.trendy.network.request.NotificationsRegisterRequest
import gartetra.trendy.network.request.NotificationsUnregisterRequest
import gartetra.trendy.network.request.OauthRequest
import gartetra.trendy.network.request.PasswordChangeRequest
import gartetra.trendy.network.request.PasswordResetRequest
import gartetra.trendy.network.request.ProductTrackingRequest
import gartetra.trendy.network.request.RatingRequest
import gartetra.trendy.network.request.UserRegistrationRequest
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The backend API. An empty list answer is HTTP 204, which a non-null suspend result turns into a
 * NullPointerException that callers read as "empty". `seen` is ViewedItemTracker's dot-joined id
 * list and is left out when null. Product list sort (`orderBy`, `order`): orderBy 0 popularity,
 * 1 price, 2 newest; order 0 ascending, 1 descending. Visual search answers 410 when it is off.
 */
interface ApiService {

    // --- OAuth: one token endpoint for the client_credentials, password and refresh_token grants

    @POST("oauth/token")
    suspend fun signIn(@Body request: OauthRequest): OAuthCredentials

    /**
     * Same endpoint as signIn; the grant sent depends only on the OauthRequest body.
     */
    @POST("oauth/token")
    suspend fun requestClientToken(@Body request: OauthRequest): OAuthCredentials

    /**
     * Nothing is sent until the caller executes or enqueues the Call, and a Call runs only once,
     * so a retry needs clone().
     */
    @POST("oauth/token")
    fun clientTokenCall(@Body request: OauthRequest): Call<OAuthCredentials>

    /**
     * Identical to clientTokenCall apart from its name; the body decides the grant.
     */
    @POST("oauth/token")
    fun refreshTokenCall(@Body request: OauthRequest): Call<OAuthCredentials>

    /**
     * Answers with the same OAuthCredentials shape as oauth/token, so both sign-in paths yield
     * credentials of one type.
     */
    @POST("oauth/google")
    suspend fun signInWithGoogle(@Body request: GoogleSignInRequest): OAuthCredentials

    // --- Account

    /** 400 with `{"error":7}` when the e-mail is taken, `{"error":n,"error_message":…}` otherwise. */
    @POST("users")
    suspend fun register(@Body request: UserRegistrationRequest): Response<Unit>

    /**
     * With no return type, success carries no body and any error status arrives as an exception.
     */
    @POST("users/password-reset")
    suspend fun resetPassword(@Body request: PasswordResetRequest)

    /** 400 when the old password is wrong. */
    @PUT("users/me/password")
    suspend fun changePassword(@Body request: PasswordChangeRequest)

    /** Deletes the signed-in account. */
    @DELETE("users/me")
    suspend fun logout(): Response<Unit>

    /** Removes the signed-in user's profile photo (UserRepository.deleteAccount, DeleteAvatarUseCase). */
    @DELETE("users/me/avatar")
    suspend fun deleteAccount()

    /**
     * The answer is decoded as UserDetail, so the caller gets the user record back from the same
     * request.
     */
    @PUT("users/me/gender")
    suspend fun changeGender(@Body request: ChangeGenderRequest): UserDetail

    /**
     * Same as changeGender: PUT, then the answer is decoded as UserDetail.
     */
    @PUT("users/me/name")
    suspend fun changeName(@Body request: ChangeNameRequest): UserDetail

    @Multipart
    @POST("users/me/avatar")
    suspend fun uploadAvatar(@Part avatar: MultipartBody.Part): UploadAvatarResponse

    /** Counts the notifications created after [since] (epoch seconds). */
    @GET("users/me/new-items")
    suspend fun getUser(@Query("since") since: Long): UserNewItems

    /**
     * Reads the signed-in user's hidden-item statistics from users/me/hidden-stats.
     */
    @GET("users/me/hidden-stats")
    suspend fun getUserProfile(): HiddenItemsStats

    /**
     * Lists the signed-in user's hidden products from users/me/hidden.
     */
    @GET("users/me/hidden")
    suspend fun getUserSettings(): List<HiddenProduct>

    // --- Application

    @POST("app/launches")
    suspend fun reportLaunch(@Body request: ApplicationLaunchRequest)

    /**
     * POSTs the install data to app/installs; any answer body is ignored.
     */
    @POST("app/installs")
    suspend fun initApplication(@Body request: ApplicationInitRequest)

    /**
     * POSTs the rating to app/ratings; any answer body is ignored.
     */
    @POST("app/ratings")
    suspend fun submitRating(@Body request: RatingRequest)

    /**
     * Fetches the A/B test list from abtests.
     */
    @GET("abtests")
    suspend fun getItems(): List<AbTest>

    /**
     * Retrofit URL-encodes query, so spaces or ampersands in the typed text arrive intact.
     */
    @GET("search/suggestions")
    suspend fun getConfig(@Query("query") query: String): List<SuggestItem>

    // --- Homepage boxes, by gender slug ("women", "men")

    @GET("homepage/{slug}")
    suspend fun searchProducts(@Path("slug") slug: String): List<HomepageBoxConfiguration>

    @GET("homepage/{slug}/products/{id}")
    suspend fun getCategoryProducts(
        @Path("id") boxId: Int,
        @Path("slug") slug: String,
        @Query("origin") origin: Int,
        @Query("seen") seen: String?
    ): ProductsHomepageBox

    /**
     * Same URL shape as the products box, under trends, and without origin or seen.
     */
    @GET("homepage/{slug}/trends/{id}")
    suspend fun getProductVariants(@Path("id") boxId: Int, @Path("slug") slug: String): TrendsHomepageBox

    /**
     * Same URL shape under shops, decoded as ShopsHomepageBox.
     */
    @GET("homepage/{slug}/shops/{id}")
    suspend fun getProductDetail(@Path("id") boxId: Int, @Path("slug") slug: String): ShopsHomepageBox

    // --- Products

    /** A page of products for the filter map (categoryId, minPrice, maxPrice, filters, ...). */
    @GET("products")
    suspend fun trackWithFilter(
        @QueryMap params: Map<String, String>,
        @Query("origin") origin: Int,
        @Query("seen") seen: String?
    ): List<Item>

    /**
     * One product by id; origin and seen are sent as with the product lists.
     */
    @GET("products/{itemId}")
    suspend fun trackView(@Path("itemId") itemId: Int, @Query("origin") origin: Int, @Query("seen") seen: String?): Item

    /** Products similar to [itemId]. */
    @GET("products/{itemId}/similar")
    suspend fun trackImpression(
        @Path("itemId") itemId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("origin") origin: Int,
        @Query("seen") seen: String?
    ): List<Item>

    /** Products by comma-joined ids. */
    @GET("products/list")
    suspend fun trackList(@Query("ids") ids: String, @Query("origin") origin: Int, @Query("seen") seen: String?): List<Item>

    /**
     * Reads one product's tags.
     */
    @GET("products/{itemId}/tags")
    suspend fun getTracking(@Path("itemId") itemId: Int): List<ItemTag>

    /**
     * Reads one product's review summaries.
     */
    @GET("products/{itemId}/reviews")
    suspend fun getTrackingItem(@Path("itemId") itemId: Int): List<ReviewsSummaryItem>

    /** The filter groups and the total count for the same filter map as [trackWithFilter]. */
    @GET("products/filters")
    suspend fun trackEvents(@QueryMap params: Map<String, String>): ProductFilters

    /** A page of one filter group's values, in its sections; [limit] and [offset] count values. */
    @GET("products/filters/{tagType}")
    suspend fun getFilterSections(
        @Path("tagType") tagType: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @QueryMap params: Map<String, String>
    ): List<FilterSection>

    /** The values of one filter group (`tagType`), optionally matching `searchQuery`. */
    @GET("products/filter-values")
    suspend fun trackBatch(@QueryMap params: Map<String, String>): ProductFilterResponse

    // --- Categories and brands

    @GET("categories/{categoryId}")
    suspend fun getSetting(@Path("categoryId") categoryId: Int): CategoryListResponse

    /**
     * Every map entry becomes a query parameter on categories.
     */
    @GET("categories")
    suspend fun saveSettings(@QueryMap params: Map<String, String>): CategoryListResponse

    /**
     * Segments for one category; categoryId is always sent because it is a non-null Int.
     */
    @GET("brands/segments")
    suspend fun getListing(@Query("categoryId") categoryId: Int): List<BrandSegment>

    /** The brands of a segment in a category (Retrofit takes the path's parameter first). */
    @GET("brands/segments/{segmentId}")
    suspend fun getListingPage(@Path("segmentId") segmentId: Int, @Query("categoryId") categoryId: Int): List<SegmentBrand>

    // --- Likes, hidden items and the watchdog of sold-out items

    @PUT("likes/{itemId}")
    suspend fun addProductLike(@Path("itemId") itemId: Int): Response<Unit>

    /**
     * Response<Unit> lets the caller read the status of an unlike without catching an exception;
     * it pairs with the PUT above.
     */
    @DELETE("likes/{itemId}")
    suspend fun removeProductLike(@Path("itemId") itemId: Int): Response<Unit>

    /** [order] is "newest" or "discounted". */
    @GET("likes")
    suspend fun getLikes(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("order") order: String,
        @Query("origin") origin: Int,
        @Query("seen") seen: String?
    ): List<Item>

    /**
     * PUT and DELETE on the same hidden/{itemId} path hide and unhide an item.
     */
    @PUT("hidden/{itemId}")
    suspend fun hideItem(@Path("itemId") itemId: Int): Response<Unit>

    /**
     * Returns the Response so the status can be checked without an exception.
     */
    @DELETE("hidden/{itemId}")
    suspend fun unhideItem(@Path("itemId") itemId: Int): Response<Unit>

    /**
     * PUT on watchdog/{itemId}; the DELETE and GET below use the same path.
     */
    @PUT("watchdog/{itemId}")
    suspend fun trackProduct(@Path("itemId") itemId: Int)

    /**
     * DELETE on the path that the PUT above writes.
     */
    @DELETE("watchdog/{itemId}")
    suspend fun trackProductView(@Path("itemId") itemId: Int)

    /** 200 when the item is watched, 404 when not. */
    @GET("watchdog/{itemId}")
    suspend fun getTrackingSummary(@Path("itemId") itemId: Int): Response<Unit>

    // --- Notifications

    @GET("notifications")
    suspend fun getNotification(@Query("limit") limit: Int): List<Notification>

    /**
     * The ids go in the JSON body, not the URL.
     */
    @POST("notifications/read")
    suspend fun markNotificationsRead(@Body request: IdListRequest)

    /**
     * Registers a device through a JSON body.
     */
    @POST("notifications/devices")
    suspend fun registerNotifications(@Body request: NotificationsRegisterRequest)

    @HTTP(method = "DELETE", path = "notifications/devices", hasBody = true)
    suspend fun unregisterNotifications(@Body request: NotificationsUnregisterRequest)

    // --- My sizes

    @GET("my-sizes")
    suspend fun getSizeSystems(): List<SizeSystem>

    /**
     * limit and offset page the sections of one size system.
     */
    @GET("my-sizes/{sizeSystemId}")
    suspend fun getMySizes(
        @Path("sizeSystemId") sizeSystemId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): List<MySizesSection>

    /**
     * The same request type serves adding here and removing below.
     */
    @POST("my-sizes")
    suspend fun changeMySizesSystem(@Body request: MySizesSystemChangeRequest)

    @HTTP(method = "DELETE", path = "my-sizes", hasBody = true)
    suspend fun removeMySizes(@Body request: MySizesSystemChangeRequest)

    /**
     * POSTs category size changes to my-sizes/categories.
     */
    @POST("my-sizes/categories")
    suspend fun appendMySizes(@Body request: MySizesCategoryChangeRequest)

    // --- Visual search

    @GET("visual-search")
    suspend fun getVeldeNixHomepage(): VeldeNixHomepageResponse

    /**
     * The image travels as a caller-built multipart part; the answer lists bounds found in it.
     */
    @Multipart
    @POST("visual-search/images")
    suspend fun uploadVeldeNix(@Part image: MultipartBody.Part): List<VeldeNixBound>

    /**
     * Reads the bounds again for an image id from an earlier upload; the id is a Long here, unlike
     * the Int ids elsewhere.
     */
    @GET("visual-search/images/{imageId}/bounds")
    suspend fun getVeldeNixResult(@Path("imageId") imageId: Long): List<VeldeNixBound>

    /** [sort]: 0 popular, 1 lowest price, 2 highest price, 3 newest. */
    @GET("visual-search/bounds/{boundId}/offers")
    suspend fun getVeldeNixOffers(
        @Path("boundId") boundId: Int,
        @Query("sort") sort: Int,
        @Query("origin") origin: Int,
        @Query("seen") seen: String?
    ): List<Item>

    // --- Tracking

    @POST("tracking/views")
    suspend fun trackProducts(@Body request: ProductTrackingRequest<TrackingObject>)

    /**
     * Takes the same request type as trackProducts but posts to tracking/opens.
     */
    @POST("tracking/opens")
    suspend fun trackProductEvent(@Body request: ProductTrackingRequest<TrackingObject>)

    /**
     * Sends no request body; the event type goes in the path and everything else in the query,
     * with extra entries appended.
     */
    @POST("tracking/events/{eventType}")
    suspend fun trackEvent(
        @Path("eventType") eventType: Int,
        @Query("entityId") entityId: Int,
        @Query("campaignId") campaignId: Int,
        @QueryMap extra: Map<String, String>
    )

    /**
     * All five values go in the query; seen is dropped when null.
     */
    @POST("tracking/clicks")
    suspend fun trackClick(
        @Query("entityId") entityId: Int,
        @Query("itemId") itemId: Int,
        @Query("listId") listId: Int,
        @Query("campaignId") campaignId: Int,
        @Query("seen") seen: String?
    )
}
