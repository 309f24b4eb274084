package app.integration;

import android.content.Context;
import android.content.Intent;

public final class ItemViewTracker {
    /**
     * Broadcasts the action trackItemView. Receivers must read the extras itemId, origin and
     * flags.
     */
    public final void sendItemViewBroadcast(Context ctx, int itemId, int origin, String flags) {
        H5.l_2.f(ctx, "ctx");
        Intent intent = new Intent("trackItemView").putExtra("itemId", itemId).putExtra("origin", origin).putExtra("flags", flags);
        H5.l_2.e(intent, "putExtra(...)");
        d0.a_2.b(ctx).d(intent);
    }
}
