/*
 * Serves two binder calls, and each one first requires the calling UID to belong to Google Play
 * services or it throws SecurityException. signOutOrRevoke builds a GoogleSignInClient from the
 * saved options when an account is saved and from GoogleSignInOptions.y when none is. It then
 * calls r or s depending on that same check. revokeAccess clears the SignInSession.
 */
package signin;

import playservices.UidCheck;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInService extends SignInServiceBase {
    private final Context context;

    public SignInService(Context context) {
        this.context = context;
    }

    private final void checkCallerIsGooglePlay() {
        // Binder.getCallingUid gives the remote caller only during an incoming transaction, so
        // this check runs first in each entry point.
        if (!UidCheck.isGooglePlayServicesUid(this.context, Binder.getCallingUid())) {
            throw new SecurityException("Calling UID " + Binder.getCallingUid() + " is not Google Play services.");
        }
    }

    @Override
    public final void signOutOrRevoke() {
        checkCallerIsGooglePlay();
        SignInStore store = SignInStore.getInstance(this.context);
        GoogleSignInAccount account = store.getSavedAccount();
        GoogleSignInOptions options = GoogleSignInOptions.y;
        // The saved options are read only when an account exists; otherwise options stays y.
        if (account != null) {
            options = store.getSavedOptions();
        }
        GoogleSignInClient client = GoogleSignIn.getClient(this.context, options);
        // Whether an account is saved decides which client method runs: r when there is one, s
        // when there is none.
        if (account != null) {
            client.r();

            return;
        }
        client.s();
    }

    @Override
    public final void revokeAccess() {
        checkCallerIsGooglePlay();
        SignInSession.getInstance(this.context).clear();
    }
}
