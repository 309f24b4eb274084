/*
 * Abstract pending result: callers either block in await for up to the given time or register a
 * StatusListener to receive the status.
 */
package app.gms.result;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult {

    public interface StatusListener {
        void onStatus(Status status);
    }

    public abstract Result await(long time, TimeUnit unit);

    public abstract void addStatusListener(StatusListener statusListener);
}
