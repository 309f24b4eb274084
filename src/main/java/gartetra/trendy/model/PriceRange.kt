/*
 * Converts between a price range and its "start-end" text, where a missing bound is null.
 */
package gartetra.trendy.model

data class PriceRange(val start: Int?, val end: Int?) {

    companion object {

        fun parse(value: String): PriceRange {
            val range = value.split("-")
            var start: Int? = null
            var end: Int? = null
            // A single dash gives two parts, and an empty or non-numeric part becomes null: "-500"
            // gives start null and end 500.
            if (range.size == 2) {
                start = range[0].toIntOrNull()
                end = range[1].toIntOrNull()
            } else {
                if (value.contains("-")) {
                    end = range[0].toIntOrNull()
                } else {
                    start = range[0].toIntOrNull()
                }
            }
            return PriceRange(start, end)
        }

        fun format(start: Int?, end: Int?) = "${start?.toString() ?: ""}-${end?.toString() ?: ""}"
    }
}
