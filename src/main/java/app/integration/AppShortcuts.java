/*
 * Adds or removes the app's one dynamic search shortcut through ShortcutManager, which exists only
 * from API 25. On older systems, or when the service is missing, both calls do nothing.
 * addShortcuts publishes the shortcut only when no dynamic shortcuts are set, and removeShortcuts
 * clears all of them.
 */
package app.integration;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.res.DrawableRes;
import app.res.MessageType;
import gartetra.trendy.ui.main.MainActivity;
import gartetra.trendy.ui.search.SearchActivity;

public final class AppShortcuts {
    public static final AppShortcuts INSTANCE = new AppShortcuts();

    private AppShortcuts() {
    }

    private final void updateShortcuts(Context context, boolean add) {
        if (Build.VERSION.SDK_INT < 25) {
            return;
        }
        ShortcutManager shortcutManager = (ShortcutManager) ContextCompat.getSystemService(context, ShortcutManager.class);
        if (shortcutManager == null) {
            return;
        }
        if (add && shortcutManager.getDynamicShortcuts().isEmpty()) {
            // The shortcut launches two intents: the main screen, then search on top of it, so
            // going back from search lands on the main screen.
            ShortcutInfo shortcut = ShortcutBuilders.createBuilder(context, "shortcut_search").setShortLabel(context.getString(MessageType.SHORTCUT_SEARCH_LABEL)).setIcon(Icon.createWithResource(context, DrawableRes.IC_SHORTCUT_SEARCH)).setIntents(new Intent[]{new Intent("android.intent.action.VIEW", Uri.EMPTY, context, MainActivity.class).setFlags(603979776), new Intent("android.intent.action.VIEW", Uri.EMPTY, context, SearchActivity.class)}).build();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shortcut, "build(...)");
            // setDynamicShortcuts replaces the whole set with this one-item list.
            shortcutManager.setDynamicShortcuts(kotlin.collections.CollectionsKt.listOf(shortcut));
            return;
        }
        // When add is true and shortcuts already exist, the code reaches this point and nothing
        // changes.
        if (!add) {
            shortcutManager.removeAllDynamicShortcuts();
        }
    }

    public final void removeShortcuts(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        updateShortcuts(context, false);
    }

    public final void addShortcuts(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        updateShortcuts(context, true);
    }
}
