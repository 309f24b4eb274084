package app.resources;

/**
 * Drawables of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class DrawableResources {
    private DrawableResources() {}

    public static final int E = gartetra.trendy.R.drawable.ic_avatar_placeholder;
    public static final int r = gartetra.trendy.R.drawable.ic_my_sizes;
    public static final int z = gartetra.trendy.R.drawable.ic_hidden_items;
}
