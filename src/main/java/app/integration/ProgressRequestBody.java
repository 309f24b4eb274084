/*
 * Wraps an OkHttp request body so upload progress is reported while it is written. writeTo routes
 * the delegate's bytes through ProgressSink, a forwarding sink that adds up the bytes written and
 * calls the listener whenever the whole-number percentage of contentLength changes. Length and
 * content type come straight from the wrapped body.
 */
package app.integration;

import okhttp3.RequestBody;

public final class ProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final ProgressListener listener;
    /**
     * Progress state shared with ProgressSink; percentage stays within 0 to 100.
     */
    private long bytesWritten;
    private int percentage;
    private ProgressSink progressSink;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(delegate, "delegate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws java.io.IOException {
        return this.delegate.contentLength();
    }

    @Override
    public okhttp3.MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sink, "sink");
        // bytesWritten and percentage are reset here, so a repeated write counts from zero.
        this.bytesWritten = 0L;
        this.percentage = 0;
        ProgressSink progressSink2 = new ProgressSink(sink);
        this.progressSink = progressSink2;
        okio.BufferedSink bufferedSink = okio.Okio.buffer(progressSink2);
        this.delegate.writeTo(bufferedSink);
        // The buffered wrapper must be flushed, or bytes still held in it would never reach
        // ProgressSink or the real sink.
        bufferedSink.flush();
    }

    private final class ProgressSink extends okio.ForwardingSink {
        public ProgressSink(okio.Sink delegate) {
            super(delegate);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(delegate, "delegate");
        }

        // Notifies the listener only when the whole percentage changes
        @Override
        public void write(okio.Buffer source, long byteCount) throws java.io.IOException {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
            super.write(source, byteCount);
            // Counting stops once percentage reaches 100. contentLength is read from the delegate
            // again on each write.
            if (ProgressRequestBody.this.contentLength() >= ProgressRequestBody.this.bytesWritten && ProgressRequestBody.this.percentage < 100) {
                ProgressRequestBody.this.bytesWritten += byteCount;
                // For example, 250000 of 1000000 bytes gives 100 * 250000 / 1000000 = 25. The long
                // product keeps 100 times a large byte count from overflowing int before the
                // division.
                int newPercentage = kotlin.ranges.RangesKt.coerceAtMost((int) (((long) 100) * ProgressRequestBody.this.bytesWritten / ProgressRequestBody.this.contentLength()), 100);
                if (newPercentage != ProgressRequestBody.this.percentage) {
                    ProgressRequestBody.this.percentage = kotlin.ranges.RangesKt.coerceAtMost((int) (((long) 100) * ProgressRequestBody.this.bytesWritten / ProgressRequestBody.this.contentLength()), 100);
                    timber.log.Timber.Forest.d("Bytes written: " + ProgressRequestBody.this.bytesWritten + " | Length: " + ProgressRequestBody.this.contentLength() + " | Percentage: " + ProgressRequestBody.this.percentage);
                    // The listener receives raw byte counts, not the percentage, and runs on
                    // whatever thread writes the body.
                    ProgressRequestBody.this.listener.onProgress(ProgressRequestBody.this.bytesWritten, ProgressRequestBody.this.contentLength());
                }
            }
        }
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten, long totalBytes);
    }
}
