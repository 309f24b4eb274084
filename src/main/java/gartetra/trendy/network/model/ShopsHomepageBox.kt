/*
 * Homepage box listing shops, filling the inherited box fields from JSON via Moshi's generated
 * adapter.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopsHomepageBox(
        override val id: Int,
        override val title: String,
        override val subtitle: String?,
        override val link: String?,
        val items: List<HomepageShop>
) : HomepageBox()
