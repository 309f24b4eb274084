/*
 * Gives dimension resources a second name: each field is an alias holding the same resource id as
 * its gartetra.trendy.R.dimen entry, not a size in pixels. Callers still resolve it through
 * Resources, so the value follows the current configuration. Nothing here computes or caches a
 * value. Field names mix upper, camel and snake case, so the resource on the right side is the one
 * to check.
 */
package app.res;

/**
 * Dimensions of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class DimenResources {
    /**
     * Private constructor: the class holds only static ids and has no instances.
     */
    private DimenResources() {}

    /**
     * Icon size, label margin and label padding each have a LARGE and a SMALL id that point to
     * separate resources. Code that picks a badge size takes one id from each pair.
     */
    public static final int BADGE_ICON_SIZE_LARGE = gartetra.trendy.R.dimen.badge_icon_size_large;
    public static final int BADGE_ICON_SIZE_SMALL = gartetra.trendy.R.dimen.badge_icon_size_small;
    public static final int BADGE_LABEL_MARGIN_LARGE = gartetra.trendy.R.dimen.badge_label_margin_large;
    public static final int BADGE_LABEL_MARGIN_SMALL = gartetra.trendy.R.dimen.badge_label_margin_small;
    public static final int BADGE_LABEL_PADDING_LARGE = gartetra.trendy.R.dimen.badge_label_padding_large;
    public static final int BADGE_LABEL_PADDING_SMALL = gartetra.trendy.R.dimen.badge_label_padding_small;
    public static final int FLOW_HORIZONTAL_SPACING = gartetra.trendy.R.dimen.flow_horizontal_spacing;
    public static final int FLOW_VERTICAL_SPACING = gartetra.trendy.R.dimen.flow_vertical_spacing;
    /**
     * GRID_SPACING and gridSpacing both hold grid_spacing, and ITEM_SPACING and itemSpacing both
     * hold item_spacing. Editing either resource changes what both names return.
     */
    public static final int GRID_SPACING = gartetra.trendy.R.dimen.grid_spacing;
    /**
     * ITEM_MIN_WIDTH reads item_min_width, while minItemWidth reads min_item_width: the names are
     * alike, but the resources are different.
     */
    public static final int ITEM_MIN_WIDTH = gartetra.trendy.R.dimen.item_min_width;
    public static final int ITEM_SPACING = gartetra.trendy.R.dimen.item_spacing;
    public static final int SIZE_CONTAINER_WIDTH = gartetra.trendy.R.dimen.size_container_width;
    public static final int SIZE_SPACING = gartetra.trendy.R.dimen.size_spacing;
    public static final int DIVIDER_INSET_START = gartetra.trendy.R.dimen.divider_inset_start;
    /**
     * From here most names are camel or snake case. The field name need not match the resource
     * name letter for letter, so go by the right side.
     */
    public static final int boundImageSize = gartetra.trendy.R.dimen.bound_image_size;
    public static final int bounds_spacing = gartetra.trendy.R.dimen.bounds_spacing;
    public static final int filterBarHeight = gartetra.trendy.R.dimen.filter_bar_height;
    public static final int filterBarShadowWidth = gartetra.trendy.R.dimen.filter_bar_shadow_width;
    public static final int gridItemSpacing = gartetra.trendy.R.dimen.grid_item_spacing;
    public static final int gridSpacing = gartetra.trendy.R.dimen.grid_spacing;
    public static final int imageThumbnailSize = gartetra.trendy.R.dimen.image_thumbnail_size;
    public static final int introImageCornerRadius = gartetra.trendy.R.dimen.intro_image_corner_radius;
    public static final int itemSpacing = gartetra.trendy.R.dimen.item_spacing;
    public static final int listItemSpacing = gartetra.trendy.R.dimen.list_item_spacing;
    public static final int listTopSpacing = gartetra.trendy.R.dimen.list_top_spacing;
    public static final int minItemWidth = gartetra.trendy.R.dimen.min_item_width;
    public static final int padding_L = gartetra.trendy.R.dimen.padding_l;
    public static final int products_spacing = gartetra.trendy.R.dimen.products_spacing;
    public static final int screenshotThumbnailSize = gartetra.trendy.R.dimen.screenshot_thumbnail_size;
    public static final int sort_item_spacing = gartetra.trendy.R.dimen.sort_item_spacing;
    public static final int PROFILE_ITEM_SPACING = gartetra.trendy.R.dimen.profile_item_spacing;
    public static final int textPadding = gartetra.trendy.R.dimen.text_padding;
}
