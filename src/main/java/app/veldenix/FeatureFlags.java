/*
 * Exposes one flag check, and isEnabled returns true on every call.
 */
package app.veldenix;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
