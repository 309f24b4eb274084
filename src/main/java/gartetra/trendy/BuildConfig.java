package gartetra.trendy;

public final class BuildConfig {
    public static final String APPLICATION_ID = "gartetra.trendy";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 3007;
    public static final String VERSION_NAME = "3.1.7";
}
