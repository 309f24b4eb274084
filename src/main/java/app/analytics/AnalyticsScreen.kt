/*
 * Each constant carries the string that analytics receives, and toString returns that string
 * instead of the constant's name. For example, string templates give "ProductDetailSoldout" for
 * PRODUCT_DETAIL_SOLDOUT. name() and valueOf() still use the constant names, so renaming a
 * constant changes neither what is sent nor lookups by these strings.
 */
package app.analytics

/**
 * A screen as analytics names it: the event category and the screen_name that the trackers send.
 */
enum class AnalyticsScreen(private val screenName: String) {
    BRAND_SEGMENTS("BrandSegments"),
    CATEGORIES("Categories"),
    DIALOG_RATE("DialogRate"),
    EDIT_NAME("EditName"),
    EDIT_PASSWORD("EditPassword"),
    FILTER("Filter"),
    FULLSCREEN_GALLERY("FullscreenGallery"),
    HIDDEN_ITEMS("HiddenItems"),
    HOME("Home"),
    INTRO_GENDER_PICK("IntroGenderPick"),
    INTRO_LOGIN("IntroLogin"),
    INTRO_PAGE_CATALOG("IntroPageCatalog"),
    INTRO_PAGE_FAVOURITES("IntroPageFavourites"),
    INTRO_PAGE_TRENDS("IntroPageTrends"),
    INTRO_REGISTER("IntroRegister"),
    LIKES("Likes"),
    LOGIN_SIGN_IN("LoginSignIn"),
    LOGIN_SIGN_UP("LoginSignUp"),
    LOST_PASSWORD("LostPassword"),
    MY_SIZES("MySizes"),
    MY_SIZES_LIST("MySizesList"),
    NOTIFICATIONS("Notifications"),
    PRODUCT_DETAIL("ProductDetail"),
    PRODUCT_DETAIL_SOLDOUT("ProductDetailSoldout"),
    PRODUCT_LIST("ProductList"),
    PROFILE("Profile"),
    SEARCH("Search"),
    SEGMENT_BRANDS("SegmentBrands"),
    SETTINGS("Settings"),
    SIMILAR_PRODUCTS("SimilarProducts"),
    SIMPLE_PRODUCT_LIST("SimpleProductList"),
    /**
     * The visual search constants send strings that differ in wording from their constant names;
     * editing the string changes what is reported.
     */
    VISUAL_SEARCH("VeldeNix"),
    VISUAL_SEARCH_HOMEPAGE("VeldeNixHomepage"),
    VISUAL_SEARCH_INTRO("VeldeNixIntro"),
    VISUAL_SEARCH_PERMISSIONS("VeldeNixPermissions"),
    VISUAL_SEARCH_RESULTS("VeldeNixResults");

    /** The trackers send this name. */
    override fun toString() = screenName
}
