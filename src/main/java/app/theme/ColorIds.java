package app.theme;

/**
 * Colours of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class ColorIds {
    private ColorIds() {}

    public static final int PASSWORD_ICON_TINT = gartetra.trendy.R.color.password_icon_tint;
    public static final int sizeHighlight = gartetra.trendy.R.color.size_highlight;
}
