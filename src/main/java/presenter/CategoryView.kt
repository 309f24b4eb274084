package presenter

import app.presenter.HiddenItemsView
import app.result.ItemAction
import gartetra.trendy.network.model.Item
import model.CategoryEntry

/**
 * The product grid of a top category, as [CategoryPresenter] drives it. Product ids stand for the
 * products' places in the grid.
 */
interface CategoryView : HiddenItemsView {
    fun openCategory(categoryId: Int)
    fun openCategoryEntry(category: CategoryEntry)
    fun openSegmentBrands(segmentType: Int)
    fun openBrandSegments(categoryId: Int)
    fun openSimilarProducts(productId: Int)
    fun openProductDetail(product: Item)

    /** Shows [items] similar to the product [position] after its row. */
    fun insertItems(position: Int, items: List<Item>)

    /** Redraws a product whose like state changed. */
    fun highlightItem(product: Item)
    fun updateItemLike(productId: Int, reaction: ItemAction)
    fun setItems(productList: List<Item>, append: Boolean)
    fun hideProduct(productId: Int)
    fun showErrorState()
    fun showEmptyState()
    fun showLoadingState()
    fun hideLoadingState()

    /** Hands a notice (string resource) to the home tab that hosts the grid. */
    fun refreshProductsFragment(categoryId: Int)
}
