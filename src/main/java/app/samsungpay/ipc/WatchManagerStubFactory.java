/*
 * Singleton that maps an IBinder to an IInterface the same way as SpayStubFactory but under its
 * own descriptor: null gives null, a local c_2 found under that descriptor is returned directly,
 * and any other binder is wrapped in a new a_3 holding the binder in its field a.
 */
package app.samsungpay.ipc;

import android.os.IBinder;
import android.os.IInterface;

public final class WatchManagerStubFactory implements com.samsung.android.sdk.samsungpay.v2.i_2.d_2 {
    public static final WatchManagerStubFactory INSTANCE = new WatchManagerStubFactory();

    @Override
    public final IInterface a(IBinder iBinder) {
        // Reading the static field makes sure the stub class is initialised
        int ignored = com.samsung.android.sdk.samsungpay.v2.c_2.a_2.a;
        if (iBinder == null) {
            return null;
        }
        IInterface local = iBinder.queryLocalInterface("com.samsung.android.sdk.samsungpay.v2.ISWatchManager");
        // The instanceof check guards the cast: a local object of another type is not returned but
        // wrapped like a remote binder.
        if (local != null && local instanceof com.samsung.android.sdk.samsungpay.v2.c_2) {
            return (com.samsung.android.sdk.samsungpay.v2.c_2) local;
        }
        // A new wrapper is built for each such call, with no caching between calls.
        com.samsung.android.sdk.samsungpay.v2.c_2.a_2.a_3 proxy = new com.samsung.android.sdk.samsungpay.v2.c_2.a_2.a_3();
        proxy.a = iBinder;
        return proxy;
    }
}
