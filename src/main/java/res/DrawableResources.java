package res;

/**
 * Drawables of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class DrawableResources {
    private DrawableResources() {}

    public static final int upIndicator = gartetra.trendy.R.drawable.up_indicator;
}
