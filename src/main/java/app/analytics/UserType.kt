package app.analytics

/**
 * How the user signed in, kept as the analytics user dimension.
 */
enum class UserType(private val dimensionValue: String) : AnalyticsDimension {
    REGISTERED_USER("RegisteredUser"),
    GOOGLE_REGISTERED_USER("GoogleRegisteredUser"),
    NOT_REGISTERED_USER("NotRegisteredUser");

    override fun toString() = dimensionValue
}
