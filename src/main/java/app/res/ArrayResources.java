package app.res;

/**
 * Arrays of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class ArrayResources {
    private ArrayResources() {}

    public static final int REGIONS = gartetra.trendy.R.array.regions;
}
