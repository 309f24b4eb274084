package app.res;

/**
 * Strings of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class StringResources {
    private StringResources() {}

    public static final int filterNotSet = gartetra.trendy.R.string.filter_not_set;
    public static final int priceFrom = gartetra.trendy.R.string.price_from;
    public static final int priceRange = gartetra.trendy.R.string.price_range;
    public static final int priceTo = gartetra.trendy.R.string.price_to;
}
