package app.res;

/**
 * Plurals of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class PluralsRes {
    private PluralsRes() {}

    public static final int POSITIVE_CUSTOMERS = gartetra.trendy.R.plurals.positive_customers;
    public static final int NEGATIVE_CUSTOMERS = gartetra.trendy.R.plurals.negative_customers;
}
