package hidden

import app.presenter.HiddenItemsView
import gartetra.trendy.network.model.HiddenProduct

/**
 * The hidden products list as [HiddenProductsPresenter] drives it.
 */
interface HiddenProductsView : HiddenItemsView {
    fun showProducts(products: List<HiddenProduct>)

    fun hideEmptyState()

    /** The user has no hidden products. */
    fun showEmptyState()

    /** The list could not be loaded; the state offers a retry. */
    fun showHiddenEmptyState()

    fun showProgress()

    fun hideProgress()

    /** A product could not be shown again. */
    fun showLoadError()

    fun openProductDetail(productId: Int)

    /** Shows the number of products left in the list. */
    fun updateHiddenItemsCount()

    /** Takes the row at position out of the list. */
    fun onProductRemoved(position: Int)
}
