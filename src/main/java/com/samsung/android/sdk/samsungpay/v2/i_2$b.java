package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

// Queues the request once the service is connected, or fails it when binding fails.
public final class i_2$b implements j {
    public final i_2 owner;
    public final PartnerRequest request;

    public i_2$b(PartnerRequest request, i_2 owner) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void a() {
        // Adds the validated request to the send queue once the connection exists.
        this.owner.e(this.request);
    }

    @Override
    public final void Z0() {
        // Completes the request with BINDING_FAIL, code -103 and an empty bundle.
        this.request.a(ErrorType.BINDING_FAIL, -103, new Bundle());
    }
}
