/*
 * Integer ids of layout resources, held as public static non-final fields.
 * abc_action_menu_item_layout is 2131558400, which is 0x7f0d0000.
 */
package res;

/** Layout resource ids. */
public abstract class Layout {
    public static int abc_action_menu_item_layout = 2131558400;
    public static int abc_action_mode_close_item_material = 2131558402;
    public static int abc_activity_chooser_view_list_item = 2131558403;
    public static int abc_list_menu_item_layout = 2131558405;
    public static int abc_screen_simple_overlay_action_mode = 2131558411;
    public static int adapter_connected_to = 2131558412;
    public static int adapter_pagination_next = 2131558413;
    public static int adapter_pagination_prev = 2131558414;
    public static int adapter_publisher = 2131558415;
    public static int adapter_results = 2131558416;
    public static int adapter_results_condensed = 2131558417;
    public static int adapter_results_header = 2131558418;
    public static int adapter_results_padded = 2131558419;
    public static int adapter_suggestion = 2131558421;
    public static int adapter_suggestions_combined_header = 2131558422;
    public static int adapter_suggestions_captions_header = 2131558423;
    public static int adapter_suggestions_header = 2131558424;
    public static int adapter_suggestions_term = 2131558425;
    /**
     * layout_7f0d001b is 2131558400 + 27, that is 0x7f0d001b.
     */
    public static int layout_7f0d001b = 2131558427;
    /**
     * This value is 0x7f0d00e5, far above the rest, so the list has large gaps.
     */
    public static int large_grid_card_view = 2131558629;
}
