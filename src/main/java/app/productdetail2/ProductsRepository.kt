package app.productdetail2

import gartetra.trendy.network.model.ReviewsSummaryItem
import gartetra.trendy.network.model.ReviewsSummaryItemAnswer

/**
 * One row of the shop reviews list on the product detail: a question's header, or one of its
 * answers with its share of the question's votes.
 */
sealed class ProductsRepository {

    data class ReviewsHeaderItem(val title: CharSequence, val count: Long) : ProductsRepository()

    /** [id] tells the answer apart from the other answers of every question. */
    data class BrandCategoryItem(val id: String, val category: ReviewsSummaryItemAnswer, val total: Long) : ProductsRepository()

    companion object {
        /** Each question's header followed by its answers, in the order the server gives them. */
        @JvmStatic
        fun rowsOf(summaries: List<ReviewsSummaryItem>): List<ProductsRepository> = summaries.flatMap { summary ->
            listOf(ReviewsHeaderItem(summary.label, summary.total)) +
                summary.answers.mapIndexed { index, answer ->
                    BrandCategoryItem("${summary.label}/$index", answer, summary.total)
                }
        }
    }
}
