/*
 * Row kinds for a home list: a product, a voucher box, and two markers with no data, divider and
 * footer.
 */
package app.home

import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.ProductsHomepageBox

sealed class HomeEntry {

    data class ProductItem(val item: Item) : HomeEntry()
    object Divider: HomeEntry()
    object Footer : HomeEntry()

    data class VoucherItem(val voucherMetaData: ProductsHomepageBox.VoucherMetaData) : HomeEntry()
}
