package app.res;

/**
 * Integers (API category and segment ids) of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class SectionTitleRes {
    private SectionTitleRes() {}

    public static final int brandSegment = gartetra.trendy.R.integer.brand_segment;
    public static final int menFirstCategory = gartetra.trendy.R.integer.men_first_category;
    public static final int menFourthCategory = gartetra.trendy.R.integer.men_fourth_category;
    public static final int menSecondCategory = gartetra.trendy.R.integer.men_second_category;
    public static final int menSpecialCategory = gartetra.trendy.R.integer.men_special_category;
    public static final int menThirdCategory = gartetra.trendy.R.integer.men_third_category;
    public static final int womenFirstCategory = gartetra.trendy.R.integer.women_first_category;
    public static final int womenFourthCategory = gartetra.trendy.R.integer.women_fourth_category;
    public static final int womenSecondCategory = gartetra.trendy.R.integer.women_second_category;
    public static final int womenSpecialCategory = gartetra.trendy.R.integer.women_special_category;
    public static final int womenThirdCategory = gartetra.trendy.R.integer.women_third_category;
}
