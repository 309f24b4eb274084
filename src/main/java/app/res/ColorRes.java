package app.res;

/**
 * Colours of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class ColorRes {
    private ColorRes() {}

    public static final int textColor = gartetra.trendy.R.color.text_color;
}
