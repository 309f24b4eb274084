/*
 * Sign-in options whose every field holds false or null, whatever the arguments. equals and
 * hashCode ignore the fields as well: equals gives true for the same instance and false for any
 * non-SignInOptions. For any other SignInOptions its result rests only on L1.f_2.a(null, null).
 * hashCode always hashes the same fixed array. As a result, all instances behave alike in hashed
 * collections.
 */
package signin2;

/**
 * Configuration for the sign-in client.
 */
public final class SignInOptions implements com.google.android.gms.common.api.a_2.d_2 {

    /**
     * Default instance.
     */
    public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(false, false, null,
            false, null, null, false, null, null, null);

    private final boolean forceCodeExchange;

    private final boolean requestIdToken;

    private final String serverClientId;

    private final boolean requestServerAuthCode;

    private final boolean requestOfflineAccess;

    private final String hostedDomain;

    private final String accountName;

    private final Long tokenTimeout;

    private final Long refreshTimeout;

    // The arguments are ignored: every field takes its default value.
    SignInOptions(boolean forceCodeExchange, boolean requestIdToken, String serverClientId,
                             boolean requestServerAuthCode, String hostedDomain, String accountName,
                             boolean requestOfflineAccess, Long tokenTimeout, Long refreshTimeout, f2.f_2 marker) {
        this.forceCodeExchange = false;
        this.requestIdToken = false;

        this.serverClientId = null;
        this.requestServerAuthCode = false;

        this.requestOfflineAccess = false;
        this.hostedDomain = null;
        this.accountName = null;

        this.tokenTimeout = null;
        this.refreshTimeout = null;
    }

    /**
     * The result never depends on which two SignInOptions are compared, because only the null
     * arguments reach L1.f_2.a.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SignInOptions)) {
            return false;
        }
        SignInOptions signInOptions = (SignInOptions) other;
        boolean otherForceCodeExchange = signInOptions.forceCodeExchange;
        return L1.f_2.a(null, null) &&
                L1.f_2.a(null, null) &&
                L1.f_2.a(null, null) &&
                L1.f_2.a(null, null) &&
                L1.f_2.a(null, null);
    }

    /**
     * The array is built from constants, so every instance yields the same hash.
     */
    @Override
    public final int hashCode() {
        return L1.f_2.b(new Object[]{
                Boolean.FALSE,
                Boolean.FALSE,
                null,
                Boolean.FALSE,
                Boolean.FALSE,
                null,
                null,
                null,
                null});
    }
}
