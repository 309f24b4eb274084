/*
 * Binder interface with a single callback, onResolveAccount, which receives a zak value.
 */
package auth.signin;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onResolveAccount(zak state);
}
