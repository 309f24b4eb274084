package app.res;

/**
 * Layouts of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int B = gartetra.trendy.R.layout.item_category;
    public static final int CAROUSEL_SPACER = gartetra.trendy.R.layout.carousel_spacer;
    public static final int CAROUSEL_SPACER_SMALL = gartetra.trendy.R.layout.carousel_spacer_small;
    public static final int ITEM = gartetra.trendy.R.layout.item;
    public static final int SHOP_BADGE_VIEW = gartetra.trendy.R.layout.shop_badge_view;
    public static final int SIMILAR_ITEMS = gartetra.trendy.R.layout.similar_items;
    public static final int SIZES_CAROUSEL = gartetra.trendy.R.layout.sizes_carousel;
    public static final int Z = gartetra.trendy.R.layout.fragment_velde_nix;
    public static final int Z0 = gartetra.trendy.R.layout.item_reviews;
    public static final int activityBrandSegments = gartetra.trendy.R.layout.activity_brand_segments;
    public static final int activity_main = gartetra.trendy.R.layout.activity_main;
    public static final int activity_segment_brands = gartetra.trendy.R.layout.activity_segment_brands;
    public static final int activity_visual_search_results = gartetra.trendy.R.layout.activity_visual_search_results;
    public static final int boundItem = gartetra.trendy.R.layout.bound_item;
    public static final int boundPlaceholderItem = gartetra.trendy.R.layout.bound_placeholder_item;
    public static final int buttonImageList = gartetra.trendy.R.layout.button_image_list;
    public static final int buttons = gartetra.trendy.R.layout.buttons;
    public static final int form_fields = gartetra.trendy.R.layout.form_fields;
    public static final int fragmentVeldeNixIntro = gartetra.trendy.R.layout.fragment_velde_nix_intro;
    public static final int fragmentVeldeNixPermissions = gartetra.trendy.R.layout.fragment_velde_nix_permissions;
    public static final int fragment_host = gartetra.trendy.R.layout.fragment_host;
    public static final int framedList = gartetra.trendy.R.layout.framed_list;
    public static final int framedRecycler = gartetra.trendy.R.layout.framed_recycler;
    public static final int fullscreenGalleryItem = gartetra.trendy.R.layout.fullscreen_gallery_item;
    public static final int galleryBrowseItem = gartetra.trendy.R.layout.gallery_browse_item;
    public static final int galleryScreenshotItem = gartetra.trendy.R.layout.gallery_screenshot_item;
    public static final int home = gartetra.trendy.R.layout.home;
    public static final int home_screen = gartetra.trendy.R.layout.home_screen;
    public static final int homepageBrowseItem = gartetra.trendy.R.layout.homepage_browse_item;
    public static final int homepageExploreItem = gartetra.trendy.R.layout.homepage_explore_item;
    public static final int homepageHistoryItem = gartetra.trendy.R.layout.homepage_history_item;
    public static final int homepageUploadPhotoItem = gartetra.trendy.R.layout.homepage_upload_photo_item;
    public static final int homepage_categories_row = gartetra.trendy.R.layout.homepage_categories_row;
    public static final int homepage_empty_item = gartetra.trendy.R.layout.homepage_empty_item;
    public static final int homepage_footer = gartetra.trendy.R.layout.homepage_footer;
    public static final int homepage_loading_item = gartetra.trendy.R.layout.homepage_loading_item;
    public static final int homepage_products_row = gartetra.trendy.R.layout.homepage_products_row;
    public static final int homepage_shop_logo_item = gartetra.trendy.R.layout.homepage_shop_logo_item;
    public static final int homepage_shops_row = gartetra.trendy.R.layout.homepage_shops_row;
    public static final int homepage_trends_row = gartetra.trendy.R.layout.homepage_trends_row;
    public static final int homepage_voucher_item = gartetra.trendy.R.layout.homepage_voucher_item;
    public static final int imageItem = gartetra.trendy.R.layout.image_item;
    public static final int imageItemGrid = gartetra.trendy.R.layout.image_item_grid;
    public static final int itemFilterGroupIcon = gartetra.trendy.R.layout.item_filter_group_icon;
    public static final int itemFilterGroupText = gartetra.trendy.R.layout.item_filter_group_text;
    public static final int itemLanguage = gartetra.trendy.R.layout.item_language;
    public static final int itemLikeButton = gartetra.trendy.R.layout.item_like_button;
    public static final int itemRow = gartetra.trendy.R.layout.item_row;
    public static final int item_action_button = gartetra.trendy.R.layout.item_action_button;
    public static final int item_filter = gartetra.trendy.R.layout.item_filter;
    public static final int item_filter_active_tags = gartetra.trendy.R.layout.item_filter_active_tags;
    public static final int item_filter_category = gartetra.trendy.R.layout.item_filter_category;
    public static final int item_filter_chip = gartetra.trendy.R.layout.item_filter_chip;
    public static final int item_filter_header = gartetra.trendy.R.layout.item_filter_header;
    public static final int item_filter_tag = gartetra.trendy.R.layout.item_filter_tag;
    public static final int item_product = gartetra.trendy.R.layout.item_product;
    public static final int item_size = gartetra.trendy.R.layout.item_size;
    public static final int item_size_apply = gartetra.trendy.R.layout.item_size_apply;
    public static final int item_size_clear = gartetra.trendy.R.layout.item_size_clear;
    public static final int likes = gartetra.trendy.R.layout.likes;
    public static final int noticeList = gartetra.trendy.R.layout.notice_list;
    public static final int noticeListWithHeader = gartetra.trendy.R.layout.notice_list_with_header;
    public static final int notifications = gartetra.trendy.R.layout.notifications;
    public static final int photo_choice = gartetra.trendy.R.layout.photo_choice;
    public static final int product_detail = gartetra.trendy.R.layout.product_detail;
    public static final int product_list = gartetra.trendy.R.layout.product_list;
    public static final int radio_lyt = gartetra.trendy.R.layout.radio_lyt;
    public static final int recyclerList = gartetra.trendy.R.layout.recycler_list;
    public static final int scr_lyt_main = gartetra.trendy.R.layout.scr_lyt_main;
    public static final int scr_lyt_notices = gartetra.trendy.R.layout.scr_lyt_notices;
    public static final int scr_lyt_search = gartetra.trendy.R.layout.scr_lyt_search;
    public static final int scr_lyt_stub = gartetra.trendy.R.layout.scr_lyt_stub;
    public static final int scr_lyt_stub_alt = gartetra.trendy.R.layout.scr_lyt_stub_alt;
    public static final int scr_lyt_toolbar_list = gartetra.trendy.R.layout.scr_lyt_toolbar_list;
    public static final int scroll_lyt_form = gartetra.trendy.R.layout.scroll_lyt_form;
    public static final int scrollable_pages = gartetra.trendy.R.layout.scrollable_pages;
    public static final int search_field = gartetra.trendy.R.layout.search_field;
    public static final int sectionHeader = gartetra.trendy.R.layout.section_header;
    public static final int sectionRecyclerView = gartetra.trendy.R.layout.section_recycler_view;
    public static final int shopBadgePopup = gartetra.trendy.R.layout.shop_badge_popup;
    public static final int sortMethods = gartetra.trendy.R.layout.sort_methods;
    public static final int sort_item = gartetra.trendy.R.layout.sort_item;
    public static final int spacer = gartetra.trendy.R.layout.spacer;
    public static final int tabs = gartetra.trendy.R.layout.tabs;
    public static final int toolbar = gartetra.trendy.R.layout.toolbar;
    public static final int view_avatar_menu = gartetra.trendy.R.layout.view_avatar_menu;
    public static final int view_like_toolbar = gartetra.trendy.R.layout.view_like_toolbar;
    public static final int walkthrough = gartetra.trendy.R.layout.walkthrough;
}
