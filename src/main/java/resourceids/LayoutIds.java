package resourceids;

/**
 * Resource id constants.
 */
public abstract class LayoutIds {
    /**
     * Must equal the id the resource compiler assigned to this layout.
     */
    public static int layout_like_product_item = 2131230845;
}
