/*
 * Feeds the homepage RecyclerView from a diffed list of HomepageListItem values, using each item's
 * layout resource id as its view type, so getItemViewType and onCreateViewHolder agree on which
 * holder to build. Product, shop and trend row holders all receive the same RecycledViewPool and
 * the same ScrollStateRestorer. Taps on a row header or the footer button come back as adapter
 * positions, which are turned into rows with getItem and passed to the view model. Taps inside a
 * row reach the view model through lambdas handed over at bind time. Attach, detach and recycle
 * events are forwarded to holders that implement AttachAwareHolder.
 */
package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding2.setSafeClickListener
import app.feed.ui.HomepageListItem.RowItem
import app.home.HomeSectionData
import home.HomeViewModel as HomepageViewModel
import app.home.ProductsHomepageRow
import app.home.ScrollStateRestorer
import app.home.ShopsHomepageRow
import app.home.TrendsHomepageRow
import app.res.LayoutIds
import gartetra.trendy.network.model.HomepageShop
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.Trend

/**
 * Items are diffed by FeedItemDiffCallback.instance when a new list is submitted, and getItem
 * reads the list last applied.
 */
class HomepageListAdapter(
    context: Context,
    private val viewModel: HomepageViewModel,
    private val sharedRecycledViewPool: RecycledViewPool
) : ListAdapter<HomepageListItem, ViewHolder>(FeedItemDiffCallback.instance) {
    /**
     * Built once from the constructor's context, which is not kept after init.
     */
    private val inflater: LayoutInflater
    /**
     * One instance is passed to every products, shops and trends row holder this adapter creates,
     * so all of them share its state.
     */
    private val rowViewPool: ScrollStateRestorer = ScrollStateRestorer()

    init {
        inflater = LayoutInflater.from(context)
    }

    private fun createLoadMoreHolder(parent: ViewGroup): ViewHolder {
        // loadMoreType is a layout id, so it works both as the view type and as the resource to
        // inflate.
        val view = inflater.inflate(loadMoreType, parent, false)
        val holder = PromoViewHolder(view)
        holder.setSafeClickListener(holder.actionButton) { position ->
            handleLoadMoreClick(
                position
            )
        }
        return holder
    }

    private fun createProductsHolder(parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(productsType, parent, false)
        // The shared pool lets nested lists in different rows reuse each other's holders.
        val holder = ProductRowViewHolder(view, sharedRecycledViewPool, rowViewPool)
        // The listener reports the holder's adapter position rather than the item, so the handler
        // looks the row up again when the tap happens.
        holder.setSafeClickListener(holder.headerView) { position ->
            handleProductRowClick(
                position
            )
        }
        return holder
    }

    private fun createShopsHolder(parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(shopsType, parent, false)
        val holder = ShopsRowViewHolder(view, sharedRecycledViewPool, rowViewPool)
        holder.setSafeClickListener(holder.clickableView) { position ->
            handleShopRowClick(
                position
            )
        }
        return holder
    }

    private fun createCategoriesHolder(parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(categoriesType, parent, false)
        // No position lookup is needed here, because whatever the holder passes goes straight to
        // onNavItemClick.
        return CategoriesViewHolder(view, navItemClick = { viewModel.onNavItemClick(it) })
    }

    private fun createTrendsHolder(parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(trendsType, parent, false)
        val holder =
            TrendsRowViewHolder(view, sharedRecycledViewPool, rowViewPool)
        holder.setSafeClickListener(holder.clickableView) { position ->
            handleTrendRowClick(
                position
            )
        }
        return holder
    }

    /**
     * position is unused: any tap on the footer button just calls viewModel.retry().
     */
    private fun handleLoadMoreClick(position: Int) {
        viewModel.retry()
    }

    private fun handleProductRowClick(position: Int) {
        // Both casts rely on getItemViewType having chosen the products holder only for a RowItem
        // that holds a ProductsHomepageRow; the shops and trends handlers below depend on the same
        // pairing.
        val row = (getItem(position) as RowItem).row as ProductsHomepageRow
        viewModel.onShowMoreClick(row.link, row)
    }

    private fun handleShopRowClick(position: Int) {
        val row = (getItem(position) as RowItem).row as ShopsHomepageRow
        viewModel.onShowMoreClick(row.link, row)
    }

    private fun handleTrendRowClick(position: Int) {
        val row = (getItem(position) as RowItem).row as TrendsHomepageRow
        viewModel.onShowMoreClick(row.link, row)
    }

    private fun handleItemClick(listItem: HomepageListItem, item: Item) {
        // The cast assumes listItem is the RowItem captured in onBindViewHolder, so the product is
        // reported together with the row it was shown in.
        viewModel.onProductClick(item, (listItem as RowItem).row)
    }

    private fun handleShopClick(shop: HomepageShop, row: HomeSectionData) {
        viewModel.onShopClick(shop, row)
    }

    private fun handleTrendClick(trend: Trend, row: HomeSectionData) {
        viewModel.onTrendClick(trend, row)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only holders that implement AttachAwareHolder get the extra callback; the same check
        // guards detach and recycle below.
        if (holder is AttachAwareHolder) {
            holder.onAttached()
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is AttachAwareHolder) {
            holder.onDetached()
        }
    }

    /**
     * A new HomepageListItem subtype will not compile until it is given a layout here; a new row
     * subtype throws until it is.
     */
    override fun getItemViewType(position: Int): Int {
        // For example, a RowItem wrapping a ShopsHomepageRow yields shopsType, the shops row
        // layout id, and onCreateViewHolder then maps that to createShopsHolder.
        val item = getItem(position)
        return when (item) {
            is HomepageListItem.TopCategories -> {
                categoriesType
            }

            is HomepageListItem.RowItem -> when (item.row) {
                is ProductsHomepageRow -> {
                    productsType
                }

                is ShopsHomepageRow -> {
                    shopsType
                }

                is TrendsHomepageRow -> {
                    trendsType
                }

                else -> throw IllegalStateException("Unknown row: ${item.row}")
            }

            is HomepageListItem.Footer -> {
                loadMoreType
            }
        }
    }

    public override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is HomepageListItem.RowItem -> {
                // Visibility is reported on every bind of a row that has a subtitle, so a row
                // scrolled away and back is reported again. Rows without a subtitle are never
                // reported.
                if (item.row.subtitle != null) {
                    viewModel.trackBoxVisible(item.row)
                }
                // Rows of any other type do not reach this point, because getItemViewType throws
                // for them first.
                when (val row = item.row) {
                    is ProductsHomepageRow -> {
                        (holder as ProductRowViewHolder).bind(
                            row,
                            { product, action -> viewModel.onProductReaction(product, action) },
                            { product -> handleItemClick(item, product) },
                            { product -> viewModel.onSimilarClick(product) },
                            { voucherButton -> viewModel.onVoucherClick(voucherButton) })
                    }

                    is ShopsHomepageRow -> {
                        (holder as ShopsRowViewHolder).bind(row) { shop, row ->
                            handleShopClick(
                                shop,
                                row
                            )
                        }
                    }

                    is TrendsHomepageRow -> {
                        (holder as TrendsRowViewHolder).bind(row) { trend, row ->
                            handleTrendClick(
                                trend,
                                row
                            )
                        }
                    }
                }
            }

            is HomepageListItem.TopCategories -> {
                (holder as CategoriesViewHolder).bind(item.items)
            }

            is HomepageListItem.Footer -> {
                (holder as PromoViewHolder).showPlaceholder()
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is a layout id produced by getItemViewType, so each branch inflates the same
        // layout it matched.
        return when (viewType) {
            categoriesType -> {
                createCategoriesHolder(parent)
            }

            productsType -> {
                createProductsHolder(parent)
            }

            shopsType -> {
                createShopsHolder(parent)
            }

            trendsType -> {
                createTrendsHolder(parent)
            }

            loadMoreType -> {
                createLoadMoreHolder(parent)
            }

            else -> throw IllegalStateException("Unknown viewType: $viewType")
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // super runs first, then AttachAwareHolder holders get onRecycled.
        super.onViewRecycled(holder)
        if (holder is AttachAwareHolder) {
            holder.onRecycled()
        }
    }

    companion object {
        /**
         * View types are layout resource ids, so they differ from each other without needing
         * separate numbering.
         */
        private val categoriesType: Int = LayoutIds.homepage_categories_row
        private val productsType = LayoutIds.homepage_products_row
        private val shopsType = LayoutIds.homepage_shops_row
        private val trendsType = LayoutIds.homepage_trends_row
        private val loadMoreType = LayoutIds.homepage_footer

        /**
         * Exposes only the categories view type outside the adapter; the other types stay private.
         */
        val categoriesViewType: Int
            get() = categoriesType
    }
}
