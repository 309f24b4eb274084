/*
 * Client builder whose b never returns a client. It calls E_2.a(options) and reads a static field,
 * then executes throw null, which the JVM raises as NullPointerException.
 */
package signin2;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.E_2;

final class UnsupportedSignInClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper callbackLooper, L1.b_2 clientSettings, Object options, com.google.android.gms.common.api.c_2.a_2 connectedListener, com.google.android.gms.common.api.c_2.b_2 failureListener) {
        E_2.a(options);
        int value = com.google.android.gms.signin.internal.a_2.M;
        // Always fails.
        throw null;
    }
}
