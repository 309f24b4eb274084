/*
 * Fetches a model's data over OkHttp as an InputStream for Glide. f builds the request from the
 * model, stores the callback and enqueues the call with this object as its callback. d then hands
 * either a stream or an HttpException to the stored callback, c passes on a network failure, and
 * cancel stops the in-flight call. b closes the stream and the response and drops the callback.
 */
package app.network.okhttp;

import Q0.h_2;

import android.util.Log;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.d_2;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import d6.B_2;
import d6.D_2;
import d6.E_2;
import d6.e_2;
import d6.f_2;

import f1.c_2;
import f1.k_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

public class OkHttpFetcher implements d_2, f_2 {
    private d_2.a_2 callback;
    /**
     * Volatile so that cancel, which may run on a different thread, sees the call that f set.
     */
    private volatile e_2 call;
    private final e_2.a_2 callFactory;
    private InputStream inputStream;
    private final h_2 model;
    private E_2 response;

    public OkHttpFetcher(e_2.a_2 callFactory, h_2 model) {
        this.callFactory = callFactory;
        this.model = model;
    }

    @Override
    public Class a() {
        return InputStream.class;
    }

    @Override
    public void b() {
        try {
            InputStream inputStream = this.inputStream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
            // Failing to close the stream is not an error here
        }
        E_2 body = this.response;
        if (body != null) {
            body.close();
        }
        this.callback = null;
    }

    @Override
    public void c(e_2 call, IOException e) {
        // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }
        this.callback.c(e);
    }

    @Override
    public void cancel() {
        e_2 currentCall = this.call;
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    @Override
    public void d(e_2 call, D_2 httpResponse) {
        this.response = httpResponse.a();
        if (httpResponse.N()) {
            long contentLength = ((E_2) k_2.d(this.response)).e();
            InputStream stream = c_2.c(this.response.a(), contentLength);
            this.inputStream = stream;
            this.callback.d(stream);
            return;
        }
        // A response that fails the N() check becomes an HttpException built from the R() and h()
        // values; the stored response is still left for b to close.
        this.callback.c(new HttpException(httpResponse.R(), httpResponse.h()));
    }

    @Override
    public K0.a_2 e() {
        return K0.a_2.REMOTE;
    }

    @Override
    public void f(g_2 priority, d_2.a_2 callback) {
        B_2.a_2 requestBuilder = new B_2.a_2().i(this.model.h());
        for (Map.Entry entry : (Set<Map.Entry>) this.model.e().entrySet()) {
            requestBuilder.a((String) entry.getKey(), (String) entry.getValue());
        }
        B_2 request = requestBuilder.b();
        // Stored before enqueue, because c and d read it once the call completes.
        this.callback = callback;
        this.call = this.callFactory.a(request);
        FirebasePerfOkHttpClient.enqueue(this.call, this);
    }
}
