package app.res;

/**
 * Strings of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class StringIds {
    private StringIds() {}

    public static final int inactive_item = gartetra.trendy.R.string.inactive_item;
    public static final int sort_highest_price = gartetra.trendy.R.string.sort_highest_price;
    public static final int sort_lowest_price = gartetra.trendy.R.string.sort_lowest_price;
    public static final int sort_new_items = gartetra.trendy.R.string.sort_new_items;
    public static final int sort_popular = gartetra.trendy.R.string.sort_popular;
}
