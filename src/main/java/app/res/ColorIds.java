package app.res;

/**
 * Colours of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class ColorIds {
    private ColorIds() {}

    public static final int accent = gartetra.trendy.R.color.accent;
    public static final int placeholderTint = gartetra.trendy.R.color.placeholder_tint;
    public static final int primary = gartetra.trendy.R.color.primary;
    public static final int secondary = gartetra.trendy.R.color.secondary;
    public static final int tertiary = gartetra.trendy.R.color.tertiary;
}
