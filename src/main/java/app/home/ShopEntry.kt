/*
 * Shop list entries: either a shop or a placeholder with no data.
 */
package app.home

import gartetra.trendy.network.model.HomepageShop

sealed class ShopEntry {

    data class ShopItem(val shop: HomepageShop) : ShopEntry()
    object Placeholder : ShopEntry()
}
