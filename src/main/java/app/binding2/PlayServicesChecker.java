package app.binding2;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public final class PlayServicesChecker {
    public static final PlayServicesChecker INSTANCE = new PlayServicesChecker();

    private PlayServicesChecker() {
    }

    public final boolean isPlayServicesAvailable(Context context) {
        H5.l_2.f(context, "context");
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        H5.l_2.e(availability, "getInstance(...)");
        // 0 is ConnectionResult.SUCCESS. Any other status, including ones the user could resolve,
        // counts as unavailable.
        return availability.isGooglePlayServicesAvailable(context) == 0;
    }
}
