// Stand-in for the Samsung Pay SDK class com.samsung.android.sdk.samsungpay.v2.ServiceHelper (the
// SDK is not served by any registry): the base of the project's i_2, which keeps the binding to a
// Samsung Pay service. Fields under the short names i_2 uses:
//   a  application context    b  told the binding outcome   c_4  package of the service
//   d  the bound binder        e  name of the service         f    watches the binder's death
//   g  the ServiceConnection
// The stand-in never binds to the vendor's service: a() answers NOT_AVAILABLE, so every waiting
// request fails with BINDING_FAIL and the partner app sees Samsung Pay as not available.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.IBinder;

public class ServiceHelper {

    public enum BindingResult { BOUND, NOT_AVAILABLE }

    public Context a;
    public i_2$a b;
    public String c_4;
    public IBinder d;
    public String e;
    public g_2 f;
    public ServiceHelper$a g;

    public ServiceHelper() {
    }

    /** Starts binding to service e of package c_4: the stand-in answers NOT_AVAILABLE. */
    public BindingResult a() {
        return BindingResult.NOT_AVAILABLE;
    }

    /** Tells listener at once when binding did not start; a started one reports through g. */
    public void b(i_2$a listener, BindingResult result) {
        if (result != BindingResult.BOUND && listener != null) {
            listener.a(result);
        }
    }

    /** Whether a binder is held. */
    public boolean c() {
        return d != null;
    }

    /** Lets the binding go. */
    public void d() {
        if (d != null && f != null) {
            try {
                d.unlinkToDeath(f, 0);
            } catch (RuntimeException ignored) {
                // The binder is already gone.
            }
        }
        d = null;
    }
}
