package design;

/**
 * Colours of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class ColorIds {
    private ColorIds() {}

    public static final int c = gartetra.trendy.R.color.review_highlight;
    public static final int i = gartetra.trendy.R.color.review_positive;
    public static final int k = gartetra.trendy.R.color.review_negative;
    public static final int liked_tint = gartetra.trendy.R.color.liked_tint;
    public static final int shopBadge = gartetra.trendy.R.color.shop_badge;
}
