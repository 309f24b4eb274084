/*
 * Integer ids of dimension resources, held as public static non-final fields. dimen_7f070016 is
 * 2131165206, which is 0x7f070016.
 */
package res;

/** Dimension resource ids. */
public abstract class Dimen {
    public static int dimen_7f070016 = 2131165206;
    public static int altshield_dialog_header_min_height = 2131165207;
    public static int dimen_7f070029 = 2131165225;
    public static int avd_progress = 2131165226;
    public static int browser_actions_context_menu_max_width = 2131165238;
    public static int browser_actions_context_menu_min_padding = 2131165239;
    public static int dimen_7f07003b = 2131165243;
    public static int dimen_7f07003c = 2131165244;
    public static int dimen_7f07003d = 2131165245;
    /**
     * The values jump here from 0x7f07003d to 0x7f07029b; the ids are not contiguous.
     */
    public static int dimen_7f07029b = 2131165851;
    public static int dimen_7f07029c = 2131165852;
    public static int dimen_7f07029e = 2131165854;
    public static int dimen_7f07029f = 2131165855;
}
