package app.res;

/**
 * Styleables (custom view attributes) of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R).
 */
public final class Styleable {
    private Styleable() {}

    public static final int[] GartetraEditText = gartetra.trendy.R.styleable.GartetraEditText;
    public static final int GartetraEditText_hintColor = gartetra.trendy.R.styleable.GartetraEditText_hintColor;
    public static final int GartetraEditText_textColor = gartetra.trendy.R.styleable.GartetraEditText_textColor;
}
