/*
 * Wraps an Apache ResponseHandler. Each response first completes a NetworkMetricBuilder with the
 * response time and status code, plus the content length and type when HttpMetricsUtil finds them.
 * The response then goes to the wrapped handler.
 */
package perf.net;

import com.google.firebase.perf.util.Timer;

import metrics.NetworkMetricBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class TimedResponseHandler implements ResponseHandler {
    private final ResponseHandler delegate;
    private final Timer timer;
    private final NetworkMetricBuilder metricBuilder;

    public TimedResponseHandler(ResponseHandler delegate, Timer timer, NetworkMetricBuilder metricBuilder) {
        this.delegate = delegate;
        this.timer = timer;
        this.metricBuilder = metricBuilder;
    }

    @Override public Object handleResponse(HttpResponse httpResponse) throws IOException {
        metricBuilder.setResponseTime(timer.c());
        metricBuilder.setHttpResponseCode(httpResponse.getStatusLine().getStatusCode());

        Long responseLength = HttpMetricsUtil.getContentLength(httpResponse);
        if (responseLength != null) {
            metricBuilder.setBytesReceived(responseLength);
        }
        String contentType = HttpMetricsUtil.getContentType(httpResponse);
        if (contentType != null) {
            metricBuilder.setContentType(contentType);
        }
        // The builder is completed before the delegate runs, so the delegate's own work is outside
        // the response time and an exception from it leaves the metric as recorded.
        metricBuilder.complete();
        return delegate.handleResponse(httpResponse);
    }
}
