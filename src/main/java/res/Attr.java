/*
 * Integer ids of attribute resources, held as public static non-final fields. Because they are not
 * constants, code can reassign them at runtime and they cannot serve as switch case labels.
 */
package res;

/** Attribute resource ids. */
public abstract class Attr {
    /**
     * Each attr_ name is its own value in hex: 0x7f040282 is 2130969218.
     */
    public static int attr_7f040282 = 2130969218;
    public static int attr_7f040283 = 2130969219;
    public static int attr_7f04030b = 2130969355;
    public static int attr_7f040331 = 2130969393;
    /**
     * Named fields follow the same scheme: 2130969395 is 0x7f040333.
     */
    public static int onSurfaceErrorCaption = 2130969395;
    /**
     * Unlike the others, this one copies gartetra.trendy.R.attr.editTextStyle when the class is
     * initialized. A later change to that field does not reach it.
     */
    public static int editTextStyle = gartetra.trendy.R.attr.editTextStyle;
    public static int statusBarBackground = 2130969420;
    public static int attr_7f04034d = 2130969421;
    public static int tickColor = 2130969455;
    public static int attr_7f0403e9 = 2130969577;
    public static int attr_7f040421 = 2130969633;
    public static int attr_7f040422 = 2130969634;
    /**
     * The fields are not sorted: values from here on are lower than those above, so nothing may
     * rely on their order.
     */
    public static int attr_7f040004 = 2130968580;
    public static int attr_7f040005 = 2130968581;
    public static int attr_7f040007 = 2130968583;
    public static int attr_7f04000b = 2130968587;
    public static int attr_7f04000c = 2130968588;
    public static int attr_7f04001a = 2130968602;
    public static int attr_7f04001e = 2130968606;
    public static int attr_7f040021 = 2130968609;
    public static int attr_7f040022 = 2130968610;
    public static int attr_7f040028 = 2130968616;
    public static int hvHintTextFamily = 2130968617;
    public static int attr_7f04002a = 2130968618;
    public static int attr_7f040039 = 2130968633;
    public static int attr_7f040081 = 2130968705;
    public static int attr_7f04009c = 2130968732;
    public static int attr_7f0400a6 = 2130968742;
    public static int attr_7f0400dd = 2130968797;
    public static int attr_7f0400df = 2130968799;
    public static int attr_7f0400e1 = 2130968801;
    public static int attr_7f0400e2 = 2130968802;
    public static int attr_7f0400e3 = 2130968803;
    public static int attr_7f040102 = 2130968834;
    public static int attr_7f04014a = 2130968906;
    public static int attr_7f040164 = 2130968932;
    public static int attr_7f04016a = 2130968938;
    public static int attr_7f0401f5 = 2130969077;
}
