package design;

/**
 * Styles of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class IdRes {
    private IdRes() {}

    public static final int textStyle = gartetra.trendy.R.style.TextAppearance_App_Strikethrough;
}
