package commonres;

/**
 * Drawables of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class DrawableResources {
    private DrawableResources() {}

    public static final int emptyIcon = gartetra.trendy.R.drawable.empty_icon;
    public static final int errorIcon = gartetra.trendy.R.drawable.error_icon;
}
