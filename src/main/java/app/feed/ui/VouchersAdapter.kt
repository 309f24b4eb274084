/*
 * Shows a mixed list of HomeEntry values: vouchers, products, footers and dividers, each with its
 * own view type and holder. Products are bound with the ItemClickListener last given to
 * setEventHandler. A tap on a voucher's action button is resolved by position to that voucher's
 * metadata and passed to the setOnVoucherClick callback. Either callback may be null: products are
 * then bound with a null handler and voucher taps are dropped.
 */
package app.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.setSafeClickListener
import app.filters.sizes.ProductViewHolder
import app.filters.sizes.ProductsController
import app.home.HomeEntry
import app.res.LayoutIds
import gartetra.trendy.network.model.ProductsHomepageBox

class VouchersAdapter :
    ListAdapter<HomeEntry, RecyclerView.ViewHolder>(ProductRowDiffCallback.instance) {

    /**
     * Read at bind time, so a handler set after a product was bound only reaches that product on
     * its next bind.
     */
    private var eventHandler: ProductsController.ItemClickListener? = null
    private var onVoucherClick: ((ProductsHomepageBox.VoucherMetaData) -> Unit)? = null

    fun setEventHandler(eventHandler: ProductsController.ItemClickListener?) {
        this.eventHandler = eventHandler
    }

    fun setOnVoucherClick(onVoucherClick: ((ProductsHomepageBox.VoucherMetaData) -> Unit)?) {
        this.onVoucherClick = onVoucherClick
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is HomeEntry.ProductItem -> PRODUCT_ITEM
            is HomeEntry.VoucherItem -> VOUCHER_ITEM
            is HomeEntry.Footer -> FOOTER
            is HomeEntry.Divider -> DIVIDER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer and Divider entries carry no data to bind, so their holders stay as they were
        // created.
        when (val item = getItem(position)) {
            is HomeEntry.VoucherItem -> (holder as VoucherViewHolder).bind(item)
            is HomeEntry.ProductItem -> (holder as ProductViewHolder).bind(item.item, eventHandler)
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VOUCHER_ITEM -> createVoucherCardHolder(parent)
            // Product entries get a ProductViewHolder from its own create factory. Footer entries
            // get the empty layout and Divider entries get the loading layout.
            PRODUCT_ITEM -> createVoucherBannerHolder(parent)
            FOOTER -> createSubtitleHolder(parent)
            DIVIDER -> createInfoHolder(parent)
            else -> throw IllegalStateException("Unknown viewType: $viewType")
        }
    }

    private fun createVoucherCardHolder(parent: ViewGroup): VoucherViewHolder =
        LayoutInflater.from(parent.context).inflate(LayoutIds.homepage_voucher_item, parent, false).run {
            VoucherViewHolder(this).also {
                // Only the action button reacts, and handleVoucherClick turns its position back
                // into the voucher.
                it.setSafeClickListener(it.actionButton) { position -> handleVoucherClick(position) }
            }
        }

    private fun createVoucherBannerHolder(parent: ViewGroup): ProductViewHolder =
        ProductViewHolder.create(parent)

    private fun createInfoHolder(parent: ViewGroup): LoadingViewHolder =
        LoadingViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.homepage_loading_item, parent, false))

    private fun createSubtitleHolder(parent: ViewGroup): EmptyViewHolder =
        EmptyViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.homepage_empty_item, parent, false))

    private fun handleVoucherClick(position: Int) {
        // The cast holds because only VoucherItem entries are given a VoucherViewHolder carrying
        // this listener.
        val item = getItem(position) as HomeEntry.VoucherItem
        onVoucherClick?.invoke(item.voucherMetaData)
    }

    companion object {
        /**
         * The codes are only compared for equality, so their order does not matter as long as each
         * one is unique within this adapter.
         */
        private const val VOUCHER_ITEM = 102
        private const val PRODUCT_ITEM = 100
        private const val FOOTER = 101
        private const val DIVIDER = 103
    }
}
