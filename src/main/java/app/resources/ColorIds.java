package app.resources;

/**
 * Colours of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class ColorIds {
    private ColorIds() {}

    public static final int a = gartetra.trendy.R.color.destructive;
    public static final int l = gartetra.trendy.R.color.my_sizes_icon_tint;
}
