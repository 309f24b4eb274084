package ui.brands

/**
 * What a brand screen shows: progress, its list, an empty note or an error with a retry button.
 */
enum class LoadState {
    LOADING,
    CONTENT,
    EMPTY,
    ERROR,
}
