/*
 * Rebuilds a SignInConfiguration from a safe-parcel Parcel. Field 2 becomes the String and field 5
 * becomes GoogleSignInOptions through its CREATOR; every other field is handed to t with its
 * header.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.u(in);
        String str = null;
        GoogleSignInOptions googleSignInOptions = null;
        // Fields can arrive in any order, and a later duplicate of field 2 or 5 overwrites the
        // earlier value.
        while (in.dataPosition() < end) {
            int readHeader = SafeParcelReader.n(in);
            int fieldId = SafeParcelReader.i(readHeader);
            if (fieldId != 2) {
                if (fieldId != 5) {
                    SafeParcelReader.t(in, readHeader);
                } else {
                    googleSignInOptions = (GoogleSignInOptions) SafeParcelReader.c(in, readHeader, GoogleSignInOptions.CREATOR);
                }
            } else {
                str = SafeParcelReader.d(in, readHeader);
            }
        }
        SafeParcelReader.h(in, end);
        // Either constructor argument stays null when its field is missing from the parcel.
        return new SignInConfiguration(str, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed SignInConfiguration array so that Parcelable arrays unmarshal with the
        // correct element type.
        return new SignInConfiguration[i];
    }
}
