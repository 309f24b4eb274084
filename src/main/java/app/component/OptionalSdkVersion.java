package app.component;

public abstract class OptionalSdkVersion {

    /**
     * Returns null when the class is absent, so callers must handle null.
     */
    public static String getSdkVersion() {
        try {
            return t5.d_2.s.toString();
        } catch (NoClassDefFoundError e) {
            // The class isn't available at runtime.
            return null;
        }
    }
}
