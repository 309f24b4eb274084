/*
 * Collects drawable ids as static fields so other code can refer to them by these names. Each
 * field copies one id from the app's R class.
 */
package icons;

/**
 * Drawables of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class DrawableResources {
    /**
     * Private, so the class is never instantiated; it serves only as a holder for its static
     * fields.
     */
    private DrawableResources() {}

    public static final int NAV_DISCOVER_BACKGROUND = gartetra.trendy.R.drawable.nav_discover_background;
    public static final int NAV_DISCOVER_ICON = gartetra.trendy.R.drawable.nav_discover_icon;
    public static final int NAV_FAVORITES_BACKGROUND = gartetra.trendy.R.drawable.nav_favorites_background;
    public static final int NAV_FAVORITES_ICON = gartetra.trendy.R.drawable.nav_favorites_icon;
    public static final int NAV_HOME_BACKGROUND = gartetra.trendy.R.drawable.nav_home_background;
    public static final int NAV_HOME_ICON = gartetra.trendy.R.drawable.nav_home_icon;
    public static final int NAV_MORE_BACKGROUND = gartetra.trendy.R.drawable.nav_more_background;
    public static final int NAV_MORE_ICON = gartetra.trendy.R.drawable.nav_more_icon;
    /**
     * The illustrations for the empty and error states, kept apart from the navigation drawables
     * above.
     */
    public static final int emptyIllustration = gartetra.trendy.R.drawable.empty_illustration;
    public static final int errorIllustration = gartetra.trendy.R.drawable.error_illustration;
}
