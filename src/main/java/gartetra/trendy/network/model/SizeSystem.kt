/*
 * Size system with optional active sizes, parsed by Moshi and made Parcelable by Parcelize.
 */
package gartetra.trendy.network.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SizeSystem(val id: Int, val name: String, val activeSizes: List<SizeSystemSize>?): Parcelable
