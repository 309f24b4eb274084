/*
 * Makes Glide fetch every ImageUrl model as an InputStream through one HttpClient, built here with
 * one-minute connect, read and write timeouts and a UserAgentInterceptor that stamps each image
 * request. Glide calls registerComponents while it sets itself up, so the client is created once,
 * at that point.
 */
package gartetra.trendy.lib;

import imagemodel.ImageUrl;

import imagemodule.ImageModule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import http.HttpClient;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Glide module which loads {@link ImageUrl} models through an {@link HttpClient} with one-minute timeouts
 * that uses {@link UserAgentInterceptor} as an interceptor.
 */
public final class CustomGlideModule extends ImageModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        final Class<ImageUrl> modelClass    = ImageUrl.class;
        final Class<InputStream> dataClass = InputStream.class;
        final HttpClient client =
                new HttpClient.Builder()
                        .connectTimeout(1, TimeUnit.MINUTES)
                        .readTimeout(1, TimeUnit.MINUTES)
                        .writeTimeout(1, TimeUnit.MINUTES)
                        .addInterceptor(new UserAgentInterceptor())
                        .build();

        // replace, unlike append, drops every loader registered earlier for the ImageUrl to
        // InputStream pair, so this loader is the only one Glide uses for it.
        registry.replace(modelClass, dataClass, new OkHttpUrlLoader.Factory(client));
    }
}
