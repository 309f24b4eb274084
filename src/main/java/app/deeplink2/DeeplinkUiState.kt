/*
 * Holds the deeplink destination for the UI; null means none.
 */
package app.deeplink2

import gartetra.trendy.ui.deeplink.DeeplinkResult

data class DeeplinkUiState(
    val destination: DeeplinkResult? = null
)
