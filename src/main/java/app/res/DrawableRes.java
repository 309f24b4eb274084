/*
 * Gives drawable resources a second name: each field holds the id of a gartetra.trendy.R.drawable
 * entry, which callers load through Resources or ContextCompat. Nothing is loaded or cached here.
 * The category images come as two parallel sets, men and women, each with a brand segment and four
 * numbered categories, plus one special-category image that belongs to neither set.
 */
package app.res;

/**
 * Drawables of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class DrawableRes {
    /**
     * Private constructor: the class holds only static ids and has no instances.
     */
    private DrawableRes() {}

    public static final int IC_SHORTCUT_SEARCH = gartetra.trendy.R.drawable.ic_shortcut_search;
    public static final int BADGE_TOP_BACKGROUND = gartetra.trendy.R.drawable.badge_top_background;
    public static final int BADGE_VERIFIED_BACKGROUND = gartetra.trendy.R.drawable.badge_verified_background;
    public static final int AVATAR_BACKGROUND = gartetra.trendy.R.drawable.avatar_background;
    /**
     * Negative and positive review bars are separate drawables. Code that shows a ratio uses one
     * of each.
     */
    public static final int REVIEW_BAR_NEGATIVE = gartetra.trendy.R.drawable.review_bar_negative;
    public static final int REVIEW_BAR_POSITIVE = gartetra.trendy.R.drawable.review_bar_positive;
    public static final int REGION_FLAG = gartetra.trendy.R.drawable.region_flag;
    public static final int boundImagePlaceholder = gartetra.trendy.R.drawable.bound_image_placeholder;
    public static final int boundSelectedBackground = gartetra.trendy.R.drawable.bound_selected_background;
    public static final int filterBarBackground = gartetra.trendy.R.drawable.filter_bar_background;
    public static final int filterBarShadow = gartetra.trendy.R.drawable.filter_bar_shadow;
    public static final int listDivider = gartetra.trendy.R.drawable.list_divider;
    /**
     * The men set has a brand segment and first to fourth categories. The women set below has the
     * same five names, so adding a category means adding one to each set.
     */
    public static final int menBrandSegment = gartetra.trendy.R.drawable.men_brand_segment;
    public static final int menFirstCategory = gartetra.trendy.R.drawable.men_first_category;
    public static final int menFourthCategory = gartetra.trendy.R.drawable.men_fourth_category;
    public static final int menSecondCategory = gartetra.trendy.R.drawable.men_second_category;
    public static final int menThirdCategory = gartetra.trendy.R.drawable.men_third_category;
    public static final int notificationIcon = gartetra.trendy.R.drawable.notification_icon;
    /**
     * There is one special-category drawable, shared by both sets, with no men or women variant.
     */
    public static final int specialCategory = gartetra.trendy.R.drawable.special_category;
    public static final int textBackground = gartetra.trendy.R.drawable.text_background;
    /**
     * DIVIDER, DIVIDER_FIRST and listDivider point to three different resources, so changing one
     * divider drawable leaves the other two unchanged.
     */
    public static final int DIVIDER = gartetra.trendy.R.drawable.divider;
    public static final int veldeNixIntroImage = gartetra.trendy.R.drawable.velde_nix_intro_image;
    public static final int DIVIDER_FIRST = gartetra.trendy.R.drawable.divider_first;
    public static final int womenBrandSegment = gartetra.trendy.R.drawable.women_brand_segment;
    public static final int womenFirstCategory = gartetra.trendy.R.drawable.women_first_category;
    public static final int womenFourthCategory = gartetra.trendy.R.drawable.women_fourth_category;
    public static final int womenSecondCategory = gartetra.trendy.R.drawable.women_second_category;
    public static final int womenThirdCategory = gartetra.trendy.R.drawable.women_third_category;
}
