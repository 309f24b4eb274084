/*
 * Lists hidden products and lets the user unhide one or open its detail page. The screen switches
 * between the list, an empty state and an error state with retry. The view binding exists only
 * between onCreateView and onDestroyView, and the adapter is built in onViewCreated. The presenter
 * is attached in onStart and detached in onDestroy. Adapter clicks go to the presenter, which
 * calls back methods such as showProducts, onProductRemoved and updateHiddenItemsCount.
 */
package gartetra.trendy.ui.hiddenitems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FramedListBinding
import decoration.ItemSpacingDecoration
import gartetra.trendy.network.model.HiddenProduct
import gartetra.trendy.ui.productdetail.ProductDetailActivity
import hidden.HiddenProductsPresenter
import hidden.HiddenProductsView
import icons.DrawableResources
import app.logging.Logger
import products.ProductsAdapter
import app.res.DimenResources
import app.res.DrawableRes
import app.res.MessageType

class HiddenProductsFragment : InjectedHiddenProductsFragment(), HiddenProductsView {

    /**
     * Cleared in onDestroyView so the fragment does not keep the view tree after it is gone.
     */
    private var _binding: FramedListBinding? = null
    internal lateinit var presenter: HiddenProductsPresenter
    private lateinit var productsAdapter: ProductsAdapter

    /**
     * Throws if used outside the view lifecycle, while _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FramedListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Attaching in onStart means the adapter and list set up in onViewCreated already exist
        // when the presenter first calls back.
        presenter.attach(this)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Unhide and product clicks go straight to presenter handlers through bound method
        // references.
        productsAdapter = ProductsAdapter().apply {
            setOnUnhideListener(presenter::handleUnhideProductClick)
            setOnProductClickListener(presenter::handleProductClick)
        }

        binding.list.apply {
            adapter = productsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            // Spacing and a divider drawable are applied between rows; the drawable is asserted
            // non-null.
            addItemDecoration(ItemSpacingDecoration(
                    ContextCompat.getDrawable(requireContext(), DrawableRes.listDivider)!!,
                    this@HiddenProductsFragment.resources.getDimensionPixelSize(DimenResources.listItemSpacing)))
        }
    }

    override fun showProducts(products: List<HiddenProduct>) {
        Logger.logd("Number of loaded products: ${products.size}")
        // The list is shown again here because both empty states hide it.
        binding.list.isVisible = true
        productsAdapter.setProducts(products)
    }

    override fun hideEmptyState() {
        binding.header.root.isGone = true
    }

    override fun showEmptyState() {
        binding.list.isGone = true
        binding.header.apply {
            root.isVisible = true
            // The plain empty state hides the button. The error state below shows it as a retry
            // action.
            infoViewButton.isGone = true
            image.setImageResource(DrawableResources.emptyIllustration)
            title.setText(MessageType.noHiddenItemsTitle)
            description.setText(MessageType.noHiddenItemsDescription)
        }
    }

    override fun showHiddenEmptyState() {
        binding.list.isGone = true
        binding.header.apply {
            root.isVisible = true
            infoViewButton.isVisible = true
            image.setImageResource(DrawableResources.errorIllustration)
            title.setText(MessageType.hiddenItemsErrorTitle)
            description.setText(MessageType.hiddenItemsErrorDescription)
            infoViewButton.setText(MessageType.retry)
            // Retry goes back to the presenter, which decides whether to load again.
            infoViewButton.setOnClickListener(::handleRetryClick)
        }
    }

    private fun handleRetryClick(view: View) = presenter.retry()

    override fun showProgress() {
        binding.progressBar.isVisible = true
    }

    override fun hideProgress() {
        binding.progressBar.isGone = true
    }

    /**
     * A short toast, while whichever list or state is showing stays in place.
     */
    override fun showLoadError() = Toast.makeText(requireContext(), MessageType.loadError, Toast.LENGTH_SHORT).show()

    override fun openProductDetail(productId: Int) =
            startActivity(ProductDetailActivity.launcher.createIntent(requireContext(), 48, productId))

    /**
     * The cast assumes the host is HiddenItemsActivity, and the count is the adapter's current
     * number of items.
     */
    override fun updateHiddenItemsCount() = (activity as HiddenItemsActivity).updateItemCount(productsAdapter.itemCount)

    override fun onProductRemoved(position: Int) {
        productsAdapter.removeItem(position)
        // Removing the last row, for example position 0 of a one-item list, leaves a count of 0
        // and tells the presenter the list is empty.
        if (productsAdapter.itemCount == 0) presenter.onListEmpty()
    }
}
