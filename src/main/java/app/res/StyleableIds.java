package app.res;

/**
 * Styleables (custom view attributes) of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R).
 */
public final class StyleableIds {
    private StyleableIds() {}

    public static final int[] LikeToolbarView = gartetra.trendy.R.styleable.LikeToolbarView;
    public static final int LikeToolbarView_layout = gartetra.trendy.R.styleable.LikeToolbarView_layout;
}
