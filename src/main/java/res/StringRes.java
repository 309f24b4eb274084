/*
 * Integer ids of string resources. string_7f130005 is 2131951621, which is 0x7f130005.
 */
package res;

/** String resource ids. */
public abstract class StringRes {
    public static int search_menu_title = 2131952059;
    public static int string_7f130005 = 2131951621;
    public static int string_7f130226 = 2131952166;
    public static int string_7f130227 = 2131952167;
    public static int string_7f13021a = 2131952154;
}
