/*
 * Holds drawable resource ids under the names other code refers to, each copied from the generated
 * resource class; the class is only a holder of static constants.
 */
package app.drawable;

/**
 * Drawables of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class DrawableResources {
    /**
     * The private constructor keeps the constants holder from being instantiated.
     */
    private DrawableResources() {}

    public static final int action_icon = gartetra.trendy.R.drawable.action_icon;
    public static final int errorImage = gartetra.trendy.R.drawable.error_image;
    public static final int flagBg = gartetra.trendy.R.drawable.flag_bg;
    /**
     * The flag constants give each flag_ resource a camel-case name, as errorImage and
     * noNetworkImage do; action_icon keeps its resource spelling.
     */
    public static final int flagCs = gartetra.trendy.R.drawable.flag_cs;
    public static final int flagEl = gartetra.trendy.R.drawable.flag_el;
    public static final int flagEt = gartetra.trendy.R.drawable.flag_et;
    public static final int flagHr = gartetra.trendy.R.drawable.flag_hr;
    public static final int flagHu = gartetra.trendy.R.drawable.flag_hu;
    public static final int flagIt = gartetra.trendy.R.drawable.flag_it;
    public static final int flagLt = gartetra.trendy.R.drawable.flag_lt;
    public static final int flagLv = gartetra.trendy.R.drawable.flag_lv;
    public static final int flagRo = gartetra.trendy.R.drawable.flag_ro;
    public static final int flagSk = gartetra.trendy.R.drawable.flag_sk;
    public static final int flagSl = gartetra.trendy.R.drawable.flag_sl;
    public static final int noNetworkImage = gartetra.trendy.R.drawable.no_network_image;
}
