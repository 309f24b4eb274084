package gartetra.trendy.network.model

/**
 * Subclasses must share this package and module; subtitle and link may be null.
 */
sealed class HomepageBox {

    abstract val id: Int

    abstract val title: String

    abstract val subtitle: String?

    abstract val link: String?
}
