package theme;

/**
 * Colours of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class ColorIds {
    private ColorIds() {}

    public static final int ARROW = gartetra.trendy.R.color.arrow;
    public static final int DISCOUNT = gartetra.trendy.R.color.discount;
    public static final int DIVIDER = gartetra.trendy.R.color.divider;
    public static final int SECONDARY_TEXT = gartetra.trendy.R.color.secondary_text;
    public static final int VOUCHER_TEXT = gartetra.trendy.R.color.voucher_text;
    public static final int c = gartetra.trendy.R.color.category_highlight;
    public static final int darkStatusBar = gartetra.trendy.R.color.dark_status_bar;
    public static final int g = gartetra.trendy.R.color.category_text;
    public static final int iconBackground = gartetra.trendy.R.color.icon_background;
    public static final int lightStatusBar = gartetra.trendy.R.color.light_status_bar;
    public static final int password_toggle = gartetra.trendy.R.color.password_toggle;
}
