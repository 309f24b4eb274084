/*
 * Builds a Google Sign-In client that asks for an ID token for the configured server client id,
 * plus the user's email.
 */
package app.integration;

import android.content.Context;

import app.res.MessageType;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInClientProvider {
    /**
     * Builds a new client on every call from the default sign-in options plus the MessageType.GOOGLE_SERVER_CLIENT_ID
     * string. Nothing is cached.
     */
    public final GoogleSignInClient getSignInClient(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // requestIdToken takes the server client id from string resources, and requestEmail adds
        // the email to the requested account data.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(context.getString(MessageType.GOOGLE_SERVER_CLIENT_ID)).requestEmail().build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(gso, "build(...)");
        GoogleSignInClient signInClient = GoogleSignIn.getClient(context, gso);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(signInClient, "getClient(...)");
        return signInClient;
    }
}
