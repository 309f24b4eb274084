/*
 * Factories for pending results that are already completed: createResult wraps a given Result in
 * an ImmediatePendingResult, and createStatusResult wraps a bare Status, each setting the result
 * before returning it.
 */
package app.gms.result;

import K1.l_2;

import L1.h_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.c_2;

public abstract class PendingResults {
    public static PendingResult createResult(Result result, c_2 client) {
        h_2.m(result, "Result must not be null");
        h_2.b(!result.getStatus().m(), "Status code must not be SUCCESS");
        ImmediatePendingResult immediatePendingResult = new ImmediatePendingResult(client, result);
        // Because the result is set here, callers get an object that is already complete.
        immediatePendingResult.setResult(result);
        return immediatePendingResult;
    }

    public static PendingResult createStatusResult(Status status, c_2 client) {
        h_2.m(status, "Result must not be null");
        l_2 statusResult = new l_2(client);
        statusResult.setResult(status);
        return statusResult;
    }
}
