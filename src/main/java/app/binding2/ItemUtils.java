/*
 * Item helpers: price text from the shared cached currency format, and a share chooser for an
 * item's link.
 */
package app.binding2;

import android.content.Context;
import android.content.Intent;

import gartetra.trendy.network.model.Item;

import app.res.MessageType;

public final class ItemUtils {
    public static final ItemUtils INSTANCE = new ItemUtils();

    private ItemUtils() {
    }

    /**
     * A null price gives null rather than text; any other price is formatted with
     * CurrencyFormatter's format for the current default locale.
     */
    public final String formatPrice(Float price) {
        if (price == null) {
            return null;
        }
        return CurrencyFormatter.INSTANCE.getCurrencyFormat().format(price);
    }

    /**
     * Sends the item's URL as plain text through a chooser whose title comes from a string
     * resource.
     */
    public final void shareItemUrl(Context context, Item item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", item.getUrls().getGartetra());
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(MessageType.shareChooserTitle)));
    }
}
