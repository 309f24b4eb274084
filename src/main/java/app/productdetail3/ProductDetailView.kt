package app.productdetail3

import app.presenter.HiddenItemsView
import app.productdetail.DetailTab
import app.result.ItemAction
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.ItemShop
import gartetra.trendy.network.model.ItemTag
import gartetra.trendy.network.model.ReviewsSummaryItem

/**
 * The product detail screen as [ProductDetailPresenter] drives it.
 */
interface ProductDetailView : HiddenItemsView {
    fun showLoadingIndicator()

    fun hideLoading()

    /** Hides the "not found" state before the product is loaded again. */
    fun hideErrorScreen()

    /** The product is loaded: the share action can be offered. */
    fun showContent()

    fun showItemDetails(item: Item)

    /** The load failed: a "not found" state with a retry button. */
    fun showErrorContent()

    /** Shows the like state of the product itself. */
    fun updateLikeState(item: Item)

    /** The product's own like action succeeded; it is handed back to the screen that opened this one. */
    fun setResult(likeActionId: Int, itemId: Int)

    /** A product of the list was hidden on its own detail screen: it leaves the list. */
    fun removeListedProduct(itemId: Int)

    /** A product of the list changed its like state on its own detail screen. */
    fun refreshListedItem(itemId: Int, likeAction: ItemAction)

    /** A similar product was hidden: it leaves the list, and its similar products too when [liked] is true. */
    fun hideProduct(itemId: Int, liked: Boolean)

    /** A like action on a listed product failed: its row shows its state again. */
    fun onActionFailed(item: Item)

    fun appendSimilarItems(items: List<Item>)

    fun onLastPageReached()

    /** The products similar to the listed product [itemId], shown next to it. */
    fun showSimilarItems(itemId: Int, items: List<Item>)

    fun showTags(tags: List<ItemTag>)

    fun showReviews(reviews: List<ReviewsSummaryItem>)

    fun showTab(tab: DetailTab)

    /** There are no similar products: the description is the first tab from now on. */
    fun onDescriptionShown()

    /** Moves to the shop's reviews. */
    fun scrollToReviews()

    fun setFavorite(favorite: Boolean)

    fun showLoginRequired()

    fun showMessage(messageResId: Int)

    fun shareItem(item: Item)

    fun openShop(item: Item, inApp: Boolean)

    fun openUrl(link: String, inApp: Boolean)

    fun showItem(item: Item)

    fun openSimilarProducts(itemId: Int)

    fun openTag(tag: ItemTag)

    fun showShopInfo(shop: ItemShop)

    fun openGallery(position: Int, images: List<String>)
}
