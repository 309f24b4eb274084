package app.integration;

import d6.C_2;

/**
 * Wraps a request body to report upload progress. The length and content type come from the
 * delegate unchanged.
 */
public final class ProgressRequestBody extends C_2 {
    private final C_2 delegate;
    private final ProgressListener listener;
    private long bytesWritten;
    private int percentage;
    private ProgressSink progressSink;

    public ProgressRequestBody(C_2 delegate, ProgressListener listener) {
        H5.l_2.f(delegate, "delegate");
        H5.l_2.f(listener, "listener");
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long a() {
        return this.delegate.a();
    }

    @Override
    public d6.x_2 b() {
        return this.delegate.b();
    }

    @Override
    public void g(r6.e_2 sink) {
        H5.l_2.f(sink, "sink");
        // bytesWritten and percentage are not reset here, so a repeated write keeps counting from
        // the earlier totals.
        ProgressSink progressSink2 = new ProgressSink(sink);
        this.progressSink = progressSink2;
        r6.e_2 bufferedSink = r6.n_2.a(progressSink2);
        this.delegate.g(bufferedSink);
        // The flush pushes the last buffered bytes through the progress sink before returning.
        bufferedSink.flush();
    }

    private final class ProgressSink extends r6.h_2 {
        public ProgressSink(r6.x_2 delegate) {
            super(delegate);
            H5.l_2.f(delegate, "delegate");
        }

        // Notifies the listener only when the whole percentage changes
        @Override
        public void K0(r6.d_2 source, long byteCount) {
            H5.l_2.f(source, "source");
            super.K0(source, byteCount);
            // Progress stops once the byte count exceeds the length or reaches 100 percent. A
            // negative length never reports.
            if (ProgressRequestBody.this.a() >= ProgressRequestBody.this.bytesWritten && ProgressRequestBody.this.percentage < 100) {
                ProgressRequestBody.this.bytesWritten += byteCount;
                // The 100 is widened to long so that 100 × bytes cannot overflow int. For example,
                // 250 of 1000 bytes gives 25.
                int newPercentage = N5.d_2.e((int) (((long) 100) * ProgressRequestBody.this.bytesWritten / ProgressRequestBody.this.a()), 100);
                if (newPercentage != ProgressRequestBody.this.percentage) {
                    ProgressRequestBody.this.percentage = N5.d_2.e((int) (((long) 100) * ProgressRequestBody.this.bytesWritten / ProgressRequestBody.this.a()), 100);
                    w6.a_2.a.a("Bytes written: " + ProgressRequestBody.this.bytesWritten + " | Length: " + ProgressRequestBody.this.a() + " | Percentage: " + ProgressRequestBody.this.percentage);
                    ProgressRequestBody.this.listener.onProgress(ProgressRequestBody.this.bytesWritten, ProgressRequestBody.this.a());
                }
            }
        }
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten, long totalBytes);
    }
}
