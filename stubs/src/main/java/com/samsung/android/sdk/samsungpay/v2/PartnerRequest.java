// Stand-in for the Samsung Pay SDK class com.samsung.android.sdk.samsungpay.v2.PartnerRequest (the
// SDK is not served by any registry): one request of the partner app to the Samsung Pay service.
// Fields under the short names the project uses:
//   c  the partner's callback object      d  the request's parameters
//   e  whether it needs the service bound  f  the request name
//   g  whether it targets the watch app     h  the SDK entry point that made it
//   i  the API level it runs at            j  true once finished
//   k  receives the outcome                l  runs the request once the service is bound
// a(error, code, data) finishes the request and hands the outcome to k on the main thread.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;

import app.samsungpay.ipc.StatusNotifier;

public class PartnerRequest {

    public enum PartnerRequestState { NONE }

    /** Runs a request against the bound service interface. */
    public interface b_2 {
        void e(IInterface service, PartnerRequest request);
    }

    /** Receives the outcome of a request: error is null when the service answered with a status. */
    public interface a_2 {
        void x(ErrorType error, int code, Bundle data);
    }

    public Object c;
    public Object[] d;
    public boolean e;
    public String f;
    public boolean g;
    public f_2 h;
    public SpaySdk.SdkApiLevel i;
    public boolean j;
    public a_2 k;
    public b_2 l;

    public PartnerRequest() {
    }

    public void a(ErrorType error, int code, Bundle data) {
        j = true;
        if (k != null) {
            new Handler(Looper.getMainLooper()).post(new StatusNotifier(this, error, code, data));
        }
    }
}
