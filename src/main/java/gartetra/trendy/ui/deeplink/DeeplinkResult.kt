/*
 * Outcome of link resolution: a parsed link or none.
 */
package gartetra.trendy.ui.deeplink

import app.deeplink.DeepLinkParser.DeepLink

sealed class DeeplinkResult {
    object NotFound : DeeplinkResult()           // fall back to Home
    class Found(val result: DeepLink) : DeeplinkResult()
}
