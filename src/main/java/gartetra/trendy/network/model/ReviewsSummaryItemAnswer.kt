/*
 * One summary answer: a count, a positive flag and an optional label.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewsSummaryItemAnswer(
        val label: String?,
        val positive: Boolean,
        val count: Long
)
