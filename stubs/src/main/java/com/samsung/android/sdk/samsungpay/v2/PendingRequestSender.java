// Stand-in for a Samsung Pay SDK class (the SDK is not served by any registry): the handler callback
// of the project's i_2 (com/samsung/.../v2/i_2.java). Message 0 sends the queued requests: each runs
// against the bound service interface, or fails with SERVICE_DISCONNECTED when there is none.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Handler;
import android.os.IInterface;
import android.os.Message;

public final class PendingRequestSender implements Handler.Callback {

    public final i_2 owner;

    public PendingRequestSender(i_2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            return false;
        }
        while (true) {
            PartnerRequest request;
            IInterface service;
            synchronized (owner.q) {
                request = (PartnerRequest) owner.n.poll();
                service = owner.h;
            }
            if (request == null) {
                return true;
            }
            if (service == null || request.l == null) {
                request.a(ErrorType.SERVICE_DISCONNECTED, -1, null);
            } else {
                request.l.e(service, request);
            }
        }
    }
}
