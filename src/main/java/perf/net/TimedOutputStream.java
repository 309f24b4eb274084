/*
 * Wraps an OutputStream so that writing a request body fills in a NetworkMetricBuilder with bytes
 * sent and the request end time. Writes and flushes go to the wrapped stream. Any IOException sets
 * the response time from timer.c(), logs a failure through HttpMetricsUtil and is rethrown.
 */
package perf.net;

import com.google.firebase.perf.util.Timer;

import metrics.NetworkMetricBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class TimedOutputStream extends OutputStream {

    private final OutputStream stream;
    NetworkMetricBuilder metricBuilder;
    private final Timer timer;

    /**
     * Stays -1 until the first successful write. The count grows only after the wrapped write
     * returns, so a failing write adds nothing.
     */
    long bytesWritten = -1;

    public TimedOutputStream(OutputStream stream, NetworkMetricBuilder metricBuilder, Timer timer) {
        this.stream = stream;
        this.metricBuilder = metricBuilder;
        this.timer = timer;
    }

    @Override
    public void close() throws IOException {
        // Bytes sent and the request end time are recorded before the wrapped stream is closed, so
        // they are kept even if close then fails.
        if (bytesWritten != -1) {
            metricBuilder.setBytesSent(bytesWritten);
        }
        metricBuilder.setRequestEndTime(timer.c());
        try {
            stream.close();
        } catch (IOException e) {
            metricBuilder.setResponseTime(timer.c());
            HttpMetricsUtil.logFailure(metricBuilder);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            stream.flush();
        } catch (IOException e) {
            metricBuilder.setResponseTime(timer.c());
            HttpMetricsUtil.logFailure(metricBuilder);
            throw e;
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        try {
            stream.write(oneByte);
            bytesWritten = Math.max(bytesWritten, 0) + 1;
            metricBuilder.setBytesSent(bytesWritten);
        } catch (IOException e) {
            metricBuilder.setResponseTime(timer.c());
            HttpMetricsUtil.logFailure(metricBuilder);
            throw e;
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        try {
            stream.write(buffer);
            // Math.max turns the starting -1 into 0, so a first 10-byte array gives 10 and a later
            // 5-byte write gives 15.
            bytesWritten = Math.max(bytesWritten, 0) + buffer.length;
            metricBuilder.setBytesSent(bytesWritten);
        } catch (IOException e) {
            metricBuilder.setResponseTime(timer.c());
            HttpMetricsUtil.logFailure(metricBuilder);
            throw e;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            stream.write(buffer, offset, length);
            // Only length is counted, not the whole buffer: write(buffer, 4, 6) on a 20-byte array
            // adds 6.
            bytesWritten = Math.max(bytesWritten, 0) + length;
            metricBuilder.setBytesSent(bytesWritten);
        } catch (IOException e) {
            metricBuilder.setResponseTime(timer.c());
            HttpMetricsUtil.logFailure(metricBuilder);
            throw e;
        }
    }
}
