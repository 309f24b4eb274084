package res;

/**
 * Animators of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class AnimatorIds {
    private AnimatorIds() {}

    public static final int likeIcon = gartetra.trendy.R.animator.like_icon;
    public static final int likeImage = gartetra.trendy.R.animator.like_image;
    public static final int likeText = gartetra.trendy.R.animator.like_text;
}
