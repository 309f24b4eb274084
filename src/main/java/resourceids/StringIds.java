/*
 * Static int fields that hold string resource ids. They are not final, so they are not
 * compile-time constants and can be reassigned at runtime.
 */
package resourceids;

/**
 * String resource id constants.
 */
public abstract class StringIds {
    /**
     * Each value is one more than the one before, except at the single place where the name
     * sequence skips an entry.
     */
    public static int string_7f12004c = 2131886156;
    public static int string_7f12004d = 2131886157;
    public static int string_7f12004e = 2131886158;
    public static int string_7f12004f = 2131886159;
    public static int string_7f120050 = 2131886160;
    public static int string_7f120051 = 2131886161;
    public static int string_7f120052 = 2131886162;
    public static int string_7f120053 = 2131886163;
    public static int string_7f120055 = 2131886165;
    public static int string_7f120056 = 2131886166;
    public static int string_7f120057 = 2131886167;
    public static int string_7f120058 = 2131886168;
    public static int string_7f120059 = 2131886169;
    public static int string_7f12005a = 2131886170;
    public static int string_7f12005b = 2131886171;
}
