/*
 * Runnable that carries one status report of a request, an error type, an int status and a bundle,
 * and on run passes the last three to x on the request's field k.
 */
package app.samsungpay.ipc;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.ErrorType;
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;

public final class StatusNotifier
implements Runnable {
    public final PartnerRequest request;
    public final Bundle data;
    public final ErrorType errorType;
    public final int status;

    public StatusNotifier(PartnerRequest request, ErrorType errorType, int n, Bundle bundle) {
        this.request = request;
        this.errorType = errorType;
        this.status = n;
        this.data = bundle;
    }

    @Override
    public final void run() {
        // The call runs on whichever thread executes this runnable, so the place it is posted to
        // chooses that thread.
        this.request.k.x(this.errorType, this.status, this.data);
    }
}
