package app.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options for Glide, in place of the class Glide's annotation processor makes
 * for the app's Glide module (the build runs no annotation processing): Glide's own defaults.
 */
public final class GlideOptions {

    private GlideOptions() {}

    /** Options for a plain image request. */
    public static RequestOptions create() {
        return new RequestOptions();
    }

    /** The same plain options, under the name the image holders use. */
    public static RequestOptions defaults() {
        return create();
    }
}
