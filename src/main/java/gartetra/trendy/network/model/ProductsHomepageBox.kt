/*
 * Holds a homepage box of products, read from JSON by Moshi-generated adapters, with optional
 * metadata that may describe a shop voucher and its discount.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductsHomepageBox(
        override val id: Int,
        override val title: String,
        override val subtitle: String?,
        override val link: String?,
        val items: List<Item>,
        val metadata: MetaData? = null
): HomepageBox() {

    /**
     * A missing voucher key parses to null through the default value.
     */
    @JsonClass(generateAdapter = true)
    data class MetaData(val voucher: VoucherMetaData? = null)

    @JsonClass(generateAdapter = true)
    data class VoucherMetaData(
            val shop: VoucherMetaDataShop,
            val expirationDate: String?,
            val discount: String,
            val filterSeoId: String?
    )

    @JsonClass(generateAdapter = true)
    data class VoucherMetaDataShop(val seoId: String, val name: String)

}
