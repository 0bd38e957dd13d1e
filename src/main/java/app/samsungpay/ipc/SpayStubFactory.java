/*
 * Singleton that turns an IBinder into an IInterface: a null binder gives null, a binder whose
 * local interface under the given descriptor is a b_2 is returned as is, and any other binder is
 * wrapped in a new a_3 that keeps the binder in its field a.
 */
package app.samsungpay.ipc;

import android.os.IBinder;
import android.os.IInterface;

public final class SpayStubFactory implements com.samsung.android.sdk.samsungpay.v2.i_2.d_2 {
    public static final SpayStubFactory INSTANCE = new SpayStubFactory();

    @Override
    public final IInterface a(IBinder iBinder) {
        // Reading the static field makes sure the stub class is initialised
        int ignored = com.samsung.android.sdk.samsungpay.v2.b_2.a_2.a;
        if (iBinder == null) {
            return null;
        }
        IInterface local = iBinder.queryLocalInterface("com.samsung.android.sdk.samsungpay.v2.ISSamsungPay");
        // A local object means the binder lives in this process, so calls reach it directly; the
        // instanceof check keeps a local object of another type out of the cast.
        if (local != null && local instanceof com.samsung.android.sdk.samsungpay.v2.b_2) {
            return (com.samsung.android.sdk.samsungpay.v2.b_2) local;
        }
        // Every call with a non-local binder builds a new wrapper; none is cached.
        com.samsung.android.sdk.samsungpay.v2.b_2.a_2.a_3 proxy = new com.samsung.android.sdk.samsungpay.v2.b_2.a_2.a_3();
        proxy.a = iBinder;
        return proxy;
    }
}
