package app.binding2;

/**
 * Called before building the LocaleList on API 26 and later. It has no effect.
 */
public abstract class CompatHooks {
    // Intentionally does nothing.
    public static void init() {
    }
}
