/*
 * Builds the sign-in client. b casts options to SignInOptions, so any other type throws
 * ClassCastException. It then builds the internal client with true and clientSettings, plus a
 * value that m0 derives from clientSettings.
 */
package signin2;

import android.content.Context;
import android.os.Looper;

final class SignInClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper callbackLooper, L1.b_2 clientSettings, Object options, com.google.android.gms.common.api.c_2.a_2 connectedListener, com.google.android.gms.common.api.c_2.b_2 failureListener) {
        SignInOptions signInOptions = (SignInOptions) options;
        return new com.google.android.gms.signin.internal.a_2(context, callbackLooper, true, clientSettings, com.google.android.gms.signin.internal.a_2.m0(clientSettings), connectedListener, failureListener);
    }
}
