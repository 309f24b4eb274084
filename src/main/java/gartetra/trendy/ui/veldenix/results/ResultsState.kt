/*
 * Screen states the results view model publishes: uploading, loading, content, or a typed error.
 */
package gartetra.trendy.ui.veldenix.results

import app.talritra.VeldeNixError

sealed class ResultsState {
    object Uploading : ResultsState()
    object Loading : ResultsState()
    object Content : ResultsState()

    class Error(val error: VeldeNixError) : ResultsState()
}
