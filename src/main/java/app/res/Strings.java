package app.res;

/**
 * Strings of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class Strings {
    private Strings() {}

    public static final int categoryTitle = gartetra.trendy.R.string.category_title;
    public static final int priceBetween = gartetra.trendy.R.string.price_between;
    public static final int priceFrom = gartetra.trendy.R.string.price_from;
    public static final int priceTitle = gartetra.trendy.R.string.price_title;
    public static final int priceUpTo = gartetra.trendy.R.string.price_up_to;
    public static final int sortNewest = gartetra.trendy.R.string.sort_newest;
    public static final int sortPopular = gartetra.trendy.R.string.sort_popular;
    public static final int sortPriceHighToLow = gartetra.trendy.R.string.sort_price_high_to_low;
    public static final int sortPriceLowToHigh = gartetra.trendy.R.string.sort_price_low_to_high;
    public static final int sortTitle = gartetra.trendy.R.string.sort_title;
}
