/*
 * HomepageBox variant, parsed by Moshi, that carries the list of trends it shows.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendsHomepageBox(
    override val id: Int,
    override val title: String,
    override val subtitle: String?,
    override val link: String?,
    val items: List<Trend>
) : HomepageBox()
