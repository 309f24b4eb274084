package design;

/**
 * Drawables of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class DrawableResources {
    private DrawableResources() {}

    public static final int EMPTY = gartetra.trendy.R.drawable.empty;
    public static final int emptyStateIcon = gartetra.trendy.R.drawable.empty_state_icon;
    public static final int empty_state_icon = gartetra.trendy.R.drawable.empty_state_icon;
    public static final int errorStateIcon = gartetra.trendy.R.drawable.error_state_icon;
    public static final int error_state_icon = gartetra.trendy.R.drawable.error_state_icon;
    public static final int ic_dislike = gartetra.trendy.R.drawable.ic_dislike;
    public static final int ic_disliked = gartetra.trendy.R.drawable.ic_disliked;
    public static final int ic_like = gartetra.trendy.R.drawable.ic_like;
    public static final int ic_liked = gartetra.trendy.R.drawable.ic_liked;
    public static final int u = gartetra.trendy.R.drawable.ic_thumb_down;
    public static final int v = gartetra.trendy.R.drawable.ic_thumb_up;
}
