package gartetra.trendy.network.model

/**
 * Subclasses must share this package and module; every box has non-null fields.
 */
sealed class HomepageBox {

    abstract val id: Int

    abstract val title: String

    abstract val subtitle: String

    abstract val link: String
}
