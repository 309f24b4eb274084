/*
 * Builds zag objects from a Parcel. It loops while the parcel's data position is before the end
 * value from SafeParcelReader.u, picks a branch by the field number taken from each header, and
 * then constructs zag from the list and id it collected.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        String id = null;
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.n(parcel);
            int fieldId = SafeParcelReader.i(header);
            // Field 2 fills id and field 1 fills list, and any other number goes to t with its
            // header. A field that never appears leaves its variable null, and a repeated field
            // keeps the last value read.
            switch (fieldId) {
                default:
                    SafeParcelReader.t(parcel, header);
                    break;
                case 2:
                    id = SafeParcelReader.d(parcel, header);
                    break;
                case 1:
                    list = SafeParcelReader.e(parcel, header);
                    break;
            }
        }
        SafeParcelReader.h(parcel, end);
        return new zag(list, id);
    }

    @Override
    public final Object[] newArray(int n) {
        return new zag[n];
    }
}
