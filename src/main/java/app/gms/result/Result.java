/*
 * Anything that carries a Status, as returned by PendingResult.await.
 */
package app.gms.result;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
