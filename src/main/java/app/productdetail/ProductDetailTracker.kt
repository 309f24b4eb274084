/*
 * Builds analytics events for a product detail screen and forwards them to the tracker. It holds
 * the loaded item and a separately set item id. Most events identify the product by the item's id,
 * falling back to the set id, and name the screen, which switches to the sold-out variant when the
 * item is inactive. setItem or setItemId must be called before any event that needs an id, or
 * requireItemId throws.
 */
package app.productdetail

import app.analytics.AnalyticsScreen
import androidx.core.os.bundleOf
import app.binding2.AnalyticsTracker2
import app.result.ItemAction
import gartetra.trendy.network.model.Item

class ProductDetailTracker(private val firebaseUtils: AnalyticsTracker2) {

    /**
     * The loaded product, null until setItem is called with a non-null value.
     */
    private var item: Item? = null
    /**
     * Fallback id used when no item is loaded, and also sent as item_id by
     * trackSimilarAfterClickItemClick.
     */
    private var selectedItemId: Int? = null

    /**
     * The sold-out screen is chosen only when isActive is false on a loaded item, so a missing
     * item gives the normal product detail screen.
     */
    val screen: AnalyticsScreen
        get() =
                if (item?.isActive == false) AnalyticsScreen.PRODUCT_DETAIL_SOLDOUT
                else AnalyticsScreen.PRODUCT_DETAIL

    /**
     * Prefers the loaded item's id over selectedItemId and throws IllegalArgumentException when
     * neither yields an id.
     */
    private fun requireItemId() = requireNotNull(item?.itemId ?: selectedItemId)

    /**
     * Shared path for like-style actions, sending the current screen and putting the origin label
     * in an extra bundle.
     */
    private fun trackAction(itemId: Int, category: String?, action: ItemAction, origin: String) {
        firebaseUtils.logItemAction(
                itemId,
                category,
                action,
                screen,
                bundleOf("origin" to origin)
        )
    }

    /**
     * True only after a non-null item has been set.
     */
    fun hasItem() = item != null

    fun setItem(item: Item?) {
        this.item = item
    }

    fun setItemId(itemId: Int?) {
        selectedItemId = itemId
    }

    /**
     * The flag is sent as the string "enabled" or "disabled".
     */
    fun trackAvailabilityToggle(enabled: Boolean) {
        firebaseUtils.logEvent(
                "availability_button_toggle",
                bundleOf(
                        "screen_data_id" to requireItemId(),
                        "state" to if (enabled) "enabled" else "disabled",
                        "screen_name" to screen.toString()
                )
        )
    }

    /**
     * Logs a screen view first, then the error event, both under the current screen name.
     */
    fun trackErrorScreenVisible() {
        firebaseUtils.logScreenView(screen.toString())
        firebaseUtils.logEvent(
                "error_screen_visible",
                bundleOf("screen_data_id" to requireItemId(), "screen_name" to screen.toString())
        )
    }

    fun trackErrorButtonClick() {
        firebaseUtils.logEvent(
                "error_screen_button_click",
                bundleOf("screen_data_id" to requireItemId(), "screen_name" to screen.toString())
        )
    }

    fun trackGalleryPhotoClick() {
        firebaseUtils.logEvent(
                "gallery_photo_click",
                bundleOf("screen_data_id" to requireItemId(), "screen_name" to screen.toString())
        )
    }

    /**
     * The category comes from the loaded item, so it is null when only an id was set.
     */
    fun trackNavigation(action: ItemAction) {
        trackAction(requireItemId(), item?.category, action, "Navigation Bar")
    }

    /**
     * Needs no item id, so it works before setItem or setItemId.
     */
    fun trackScreen() {
        firebaseUtils.logScreenView(screen.toString())
    }

    /**
     * Unlike the other events, share carries the product id under item_id instead of
     * screen_data_id.
     */
    fun trackShare() {
        firebaseUtils.logEvent(
                "share",
                bundleOf(
                        "item_id" to requireItemId(),
                        "content_type" to "product",
                        "screen_name" to screen.toString()
                )
        )
    }

    fun trackShopButtonClick() {
        firebaseUtils.logEvent(
                "shop_button_click",
                bundleOf("screen_data_id" to requireItemId(), "screen_name" to screen.toString())
        )
    }

    /**
     * screen_data_id is the product being viewed, while item_id and item_category describe the
     * clicked similar item.
     */
    fun trackSimilarItemClick(itemId: Int, category: String?) {
        firebaseUtils.logEvent(
                "item_click",
                bundleOf(
                        "screen_data_id" to requireItemId(),
                        "item_id" to itemId,
                        "item_category" to category,
                        "content_type" to "product",
                        "origin" to "Similar items",
                        "screen_name" to screen.toString()
                )
        )
    }

    fun trackSimilarItemAction(itemId: Int, category: String?, action: ItemAction) {
        trackAction(itemId, category, action, "Similar items")
    }

    fun trackSimilarItemSoldOut(itemId: Int, category: String?) {
        firebaseUtils.logEvent(
                "item_soldout_button_click",
                bundleOf(
                        "screen_data_id" to requireItemId(),
                        "item_id" to itemId,
                        "item_category" to category,
                        "content_type" to "product",
                        "origin" to "Similar items",
                        "screen_name" to screen.toString()
                )
        )
    }

    /**
     * item_id is taken from selectedItemId and is null if none was set, while screen_data_id
     * prefers the loaded item's id, so the two can differ.
     */
    fun trackSimilarAfterClickItemClick(category: String?) {
        firebaseUtils.logEvent(
                "item_click",
                bundleOf(
                        "screen_data_id" to requireItemId(),
                        "item_id" to selectedItemId,
                        "item_category" to category,
                        "content_type" to "product",
                        "origin" to "Similar after click items",
                        "screen_name" to screen.toString()
                )
        )
    }

    fun trackSimilarAfterClickAction(itemId: Int, category: String?, action: ItemAction) {
        trackAction(itemId, category, action, "Similar after click items")
    }

    fun trackSimilarAfterClickSoldOut(itemId: Int, category: String?) {
        firebaseUtils.logEvent(
                "item_soldout_button_click",
                bundleOf(
                        "screen_data_id" to requireItemId(),
                        "item_id" to itemId,
                        "item_category" to category,
                        "content_type" to "product",
                        "origin" to "Similar after click items",
                        "screen_name" to screen.toString()
                )
        )
    }

    fun trackSizeClick(sizeName: String) {
        firebaseUtils.logEvent(
                "size_click",
                bundleOf(
                        "screen_data_id" to requireItemId(),
                        "size" to sizeName,
                        "screen_name" to screen.toString()
                )
        )
    }

    fun trackTagLinkClick(tagName: String) {
        firebaseUtils.logEvent(
                "tag_link_click",
                bundleOf(
                        "screen_data_id" to requireItemId(),
                        "title" to tagName,
                        "screen_name" to screen.toString()
                )
        )
    }

    /**
     * A null voucher code is put into the bundle as null.
     */
    fun trackVoucherClipboardSave(code: String?) {
        firebaseUtils.logEvent(
                "voucher_clipboard_save",
                bundleOf(
                        "screen_data_id" to requireItemId(),
                        "voucher_code" to code,
                        "screen_name" to screen.toString()
                )
        )
    }

    companion object
}
