/*
 * Trend list entries: either a trend or a placeholder with no data.
 */
package app.home

import gartetra.trendy.network.model.Trend

sealed class TrendEntry {

    data class TrendItem(val trend: Trend) : TrendEntry()
    object TrendPlaceholder : TrendEntry()
}
