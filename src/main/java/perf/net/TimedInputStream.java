/*
 * Wraps an InputStream so that reading a response body fills in a NetworkMetricBuilder with bytes
 * received, first-byte time and response time. Every call goes to the wrapped stream. Reaching end
 * of stream in a read, or calling close, sets the response time and completes the builder. Any
 * IOException from the wrapped stream sets the response time from timer.c(), logs a failure
 * through HttpMetricsUtil and is rethrown. The fields startTime, endTime and bytesRead use -1 to
 * mean not yet known.
 */
package perf.net;

import com.google.firebase.perf.util.Timer;

import metrics.NetworkMetricBuilder;

import java.io.IOException;
import java.io.InputStream;

public final class TimedInputStream extends InputStream {

    private final Timer timer;
    private final InputStream stream;
    private final NetworkMetricBuilder metricBuilder;

    /**
     * Starts as the builder's start time. If that is -1, the first read or skip sets it from the
     * timer, and close reports it as the first-byte time.
     */
    private long startTime;
    /**
     * Set only while still -1, either at end of stream in a read or skip or else in close, so the
     * recorded response time does not move afterwards.
     */
    private long endTime = -1;
    /**
     * Starts at -1. Math.max turns -1 into 0 before adding, so the first single-byte read gives 1,
     * not 0.
     */
    private long bytesRead = -1;

    public TimedInputStream(InputStream stream, NetworkMetricBuilder metricBuilder, Timer timer) {
        this.timer = timer;
        this.stream = stream;
        this.metricBuilder = metricBuilder;
        this.startTime = metricBuilder.getStartTime();
    }

    @Override
    public int available() throws IOException {
        try {
            return stream.available();
        } catch (IOException e) {
            metricBuilder.setResponseTime(timer.c());
            HttpMetricsUtil.logFailure(metricBuilder);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        // The timer is read before closing the wrapped stream, so if end of stream was never seen,
        // the response time is the moment close was called.
        final long now = timer.c();
        if (this.endTime == -1) {
            this.endTime = now;
        }
        // If the wrapped close throws, the byte count, first-byte time and completion below are
        // skipped and only the failure is logged.
        try {
            stream.close();
            if (bytesRead != -1) {
                metricBuilder.setBytesReceived(bytesRead);
            }
            if (startTime != -1) {
                metricBuilder.setFirstByteTime(startTime);
            }
            metricBuilder.setResponseTime(endTime);
            metricBuilder.complete();
        } catch (IOException e) {
            metricBuilder.setResponseTime(timer.c());
            HttpMetricsUtil.logFailure(metricBuilder);
            throw e;
        }
    }

    @Override
    public void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            final int i = stream.read();
            final long now = timer.c();
            if (startTime == -1) {
                this.startTime = now;
            }
            if (i == -1 && endTime == -1) {
                this.endTime = now;
                metricBuilder.setResponseTime(now);
                metricBuilder.complete();
            } else {
                bytesRead = Math.max(bytesRead, 0) + 1;
                metricBuilder.setBytesReceived(bytesRead);
            }
            return i;
        } catch (IOException e) {
            metricBuilder.setResponseTime(timer.c());
            HttpMetricsUtil.logFailure(metricBuilder);
            throw e;
        }
    }

    @Override
    public void reset() throws IOException {
        try {
            stream.reset();
        } catch (IOException e) {
            metricBuilder.setResponseTime(timer.c());
            HttpMetricsUtil.logFailure(metricBuilder);
            throw e;
        }
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            final long n = stream.skip(byteCount);
            final long now = timer.c();
            if (startTime == -1) {
                this.startTime = now;
            }
            if (n == -1 && endTime == -1) {
                this.endTime = now;
                metricBuilder.setResponseTime(now);
            } else {
                // Adds the skipped count to the total: from -1, skips of 100 and then 50 give 100
                // and then 150. Unlike the read methods, this path never calls complete.
                bytesRead = Math.max(bytesRead, 0) + n;
                metricBuilder.setBytesReceived(bytesRead);
            }
            return n;
        } catch (IOException e) {
            metricBuilder.setResponseTime(timer.c());
            HttpMetricsUtil.logFailure(metricBuilder);
            throw e;
        }
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException {
        try {
            final int n = stream.read(b, off, len);
            final long now = timer.c();
            if (startTime == -1) {
                this.startTime = now;
            }
            if (n == -1 && endTime == -1) {
                this.endTime = now;
                metricBuilder.setResponseTime(now);
                metricBuilder.complete();
            } else {
                // Adds the chunk length to the total: from -1, reads returning 512 and then 100
                // leave bytesRead at 512 and then 612.
                bytesRead = Math.max(bytesRead, 0) + n;
                metricBuilder.setBytesReceived(bytesRead);
            }
            return n;
        } catch (IOException e) {
            metricBuilder.setResponseTime(timer.c());
            HttpMetricsUtil.logFailure(metricBuilder);
            throw e;
        }
    }

    @Override public int read(byte[] b) throws IOException {
        try {
            final int n = stream.read(b);
            final long now = timer.c();
            if (startTime == -1) {
                this.startTime = now;
            }
            if (n == -1 && endTime == -1) {
                this.endTime = now;
                metricBuilder.setResponseTime(now);
                metricBuilder.complete();
            } else {
                bytesRead = Math.max(bytesRead, 0) + n;
                metricBuilder.setBytesReceived(bytesRead);
            }
            return n;
        } catch (IOException e) {
            metricBuilder.setResponseTime(timer.c());
            HttpMetricsUtil.logFailure(metricBuilder);
            throw e;
        }
    }
}
