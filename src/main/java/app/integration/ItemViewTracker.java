/*
 * Reports that a product was shown by sending a local trackItemView broadcast with the item id,
 * origin and flags.
 */
package app.integration;

import android.content.Context;
import android.content.Intent;

public final class ItemViewTracker {
    public final void sendItemViewBroadcast(Context ctx, int itemId, int origin, String flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intent intent = new Intent("trackItemView").putExtra("itemId", itemId).putExtra("origin", origin).putExtra("flags", flags);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        // LocalBroadcastManager delivers only inside this process, to receivers registered for the
        // trackItemView action.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }
}
