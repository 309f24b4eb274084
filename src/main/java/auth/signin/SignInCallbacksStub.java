/*
 * Receives incoming binder transactions for the ISignInCallbacks descriptor and handles each one
 * by its transaction code. Codes 3, 4, 6, 7 and 9 read their parcelables with the matching
 * CREATOR, in the order the parcel holds them. Subclasses supply onResolveAccount.
 */
package auth.signin;

import android.os.Parcel;

import app.binder.BaseBinderStub;
import app.binder.ParcelHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends BaseBinderStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    /**
     * Any code other than 3, 4, 6, 7, 8 and 9 returns false and leaves the reply untouched. Every
     * handled code ends by writing a no-exception header to the reply and returning true.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 3: {
                ConnectionResult connectionResult = (ConnectionResult)ParcelHelper.readParcelable(data, ConnectionResult.CREATOR);
                zaa signInResult = (zaa)ParcelHelper.readParcelable(data, zaa.CREATOR);
                break;
            }
            case 4: {
                Status status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
                break;
            }
            case 6: {
                Status status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount signInAccount = (GoogleSignInAccount)ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8:
                // Code 8 is the only branch that calls into the callback interface: the zak read
                // from data is passed straight to onResolveAccount.
                onResolveAccount((zak)ParcelHelper.readParcelable(data, zak.CREATOR));
                break;
            case 9: {
                zag response = (zag)ParcelHelper.readParcelable(data, zag.CREATOR);
                break;
            }
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
