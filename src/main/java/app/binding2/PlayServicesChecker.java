/*
 * Reports whether Google Play services can be used on this device.
 */
package app.binding2;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public final class PlayServicesChecker {
    public static final PlayServicesChecker INSTANCE = new PlayServicesChecker();

    private PlayServicesChecker() {
    }

    public final boolean isPlayServicesAvailable(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(availability, "getInstance(...)");
        // Only result code 0, ConnectionResult.SUCCESS, counts as available; codes for missing,
        // outdated or disabled services all give false.
        return availability.isGooglePlayServicesAvailable(context) == 0;
    }
}
