/*
 * Summarises reviews as a labelled total with per-answer counts, parsed by Moshi.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewsSummaryItem(
        val label: String,
        val total: Long,
        val answers: List<ReviewsSummaryItemAnswer>
)
