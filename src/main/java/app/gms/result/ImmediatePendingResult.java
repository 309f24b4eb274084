/*
 * Pending result holding a fixed Result; its a(Status) override returns the stored result whatever
 * status it is given, and PendingResults also sets it up front.
 */
package app.gms.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.c_2;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class ImmediatePendingResult extends BasePendingResult {

    private final Result result;

    public ImmediatePendingResult(c_2 client, Result result) {
        super(client);
        this.result = result;
    }

    @Override
    protected final Result a(Status status) {
        return this.result;
    }
}
