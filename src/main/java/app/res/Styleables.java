package app.res;

/**
 * Styleables (custom view attributes) of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R).
 */
public final class Styleables {
    private Styleables() {}

    public static final int[] SHOP_BADGE_VIEW = gartetra.trendy.R.styleable.ShopBadgeView;
    public static final int SHOP_BADGE_VIEW_SIZE = gartetra.trendy.R.styleable.ShopBadgeView_shopBadgeSize;
}
