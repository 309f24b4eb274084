package app.res;

/**
 * Arrays of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class IntArrays {
    private IntArrays() {}

    public static final int priceRanges = gartetra.trendy.R.array.price_ranges;
}
