package certificate

import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

import m6.m_2

/**
 * Cleans certificate chains; an instance for a trust manager is obtained via [get].
 */
abstract class CertificateChainCleaner {

    /**
     * Returns a cleaned chain for [chain].
     */
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        /**
         * Returns a certificate chain cleaner for [trustManager], built by the current platform.
         */
        fun get(trustManager: X509TrustManager): CertificateChainCleaner {
            // The cleaner type depends on the platform, not on this class; callers only supply the
            // trust manager.
            return m_2.a.g().c(trustManager)
        }
    }
}
