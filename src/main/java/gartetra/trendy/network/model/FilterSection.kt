/*
 * Moshi-parsed filter section that is also Parcelable, so it can be passed between Android
 * components.
 */
package gartetra.trendy.network.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class FilterSection(
    val id: Int?,
    val label: String?,
    val filters: List<Filter>
) : Parcelable
