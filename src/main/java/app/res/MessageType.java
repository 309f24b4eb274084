package app.res;

/**
 * The app's string resource ids under the names the code reads them by.
 */
public final class MessageType {
    /** The API's base URL. */
    public static final int baseUrl = gartetra.trendy.R.string.baseUrl;
    /** The API host of the chosen region. */
    public static final int apiDomain = gartetra.trendy.R.string.apiDomain;

    private MessageType() {
    }
}
