// Stand-in for an obfuscated Samsung Pay SDK class (com.samsung.android.sdk.samsungpay.v2.f_2; the
// SDK is not served by any registry): the common part of the SDK entry points (e_2, k_2).
//   a  application context   b  partner info   d  the connection to the service   g  log tag
// This stand-in never reaches a Samsung Pay service: requests it runs answer "not available"
// (status 0, errorReason -350), the answer for a device without Samsung Pay.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;

import app.samsungpay.ipc.StatusListenerStub;

public class f_2 extends SpaySdk {

    public static String g = "SPAYSDK";

    public Context a;
    public PartnerInfo b;
    public i_2 d;

    public f_2(Context context, PartnerInfo partnerInfo) {
        a = context.getApplicationContext();
        b = partnerInfo;
    }

    /** Runs request against the bound service: here it answers "not available". */
    public void e(IInterface service, PartnerRequest request) {
        Bundle data = new Bundle();
        data.putInt("errorReason", -350);
        request.a(ErrorType.SPAY_VALIDITY_FAIL, 0, data);
    }

    /** Hands a service answer for request on: kind 0 is success, 1 failure. */
    public static void b(f_2 sdk, PartnerRequest request, int kind, int code, Bundle data) {
        request.a(kind == 0 ? null : ErrorType.FAIL, code, data);
    }

    /** A status request in flight: this$0 made it, a is the request. */
    public static class b_2 {
        public final f_2 this$0;
        public final PartnerRequest a;

        public b_2(f_2 sdk, PartnerRequest request) {
            this$0 = sdk;
            a = request;
        }

        /** The binder the service answers the status request through. */
        public static class a_2 extends StatusListenerStub {
            public final b_2 this$1;

            public a_2(b_2 owner) {
                this$1 = owner;
            }
        }
    }
}
