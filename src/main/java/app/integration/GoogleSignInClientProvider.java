package app.integration;

import android.content.Context;

import app.res.MessageType;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInClientProvider {
    /**
     * Builds a new client on every call from the default sign-in options plus the MessageType.B
     * string. Nothing is cached.
     */
    public final GoogleSignInClient getSignInClient(Context context) {
        H5.l_2.f(context, "context");
        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.y).d(context.getString(MessageType.B)).b().a();
        H5.l_2.e(gso, "build(...)");
        GoogleSignInClient signInClient = GoogleSignIn.getClient(context, gso);
        H5.l_2.e(signInClient, "getClient(...)");
        return signInClient;
    }
}
