/*
 * Wraps the ShortcutInfo.Builder constructor in a static factory that takes a context and a
 * shortcut id.
 */
package app.integration;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilders {
    public static final ShortcutInfo.Builder createBuilder(Context context, String shortcutId) {
        return new ShortcutInfo.Builder(context, shortcutId);
    }
}
