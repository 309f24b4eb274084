package app.session

import app.analytics.UserType
import gartetra.trendy.network.model.OAuthCredentials

/**
 * A finished sign-in, registration or skip: who the user now is, and the credentials to store
 * (null when none were issued, as when registration is skipped).
 */
data class SignEvent(val userStatus: UserType, val credentials: OAuthCredentials?)
