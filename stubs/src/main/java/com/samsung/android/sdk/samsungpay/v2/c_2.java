// Stand-in for an obfuscated Samsung Pay SDK interface (com.samsung.android.sdk.samsungpay.v2.c_2,
// the binder interface ISWatchManager; the SDK is not served by any registry). Only what the
// project's WatchManagerStubFactory uses: the stub class c_2.a_2 (its static a) and the proxy
// c_2.a_2.a_3 over a remote binder (its field a).
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface c_2 extends IInterface {

    abstract class a_2 extends Binder implements c_2 {
        public static int a = 0;

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class a_3 implements c_2 {
            public IBinder a;

            @Override
            public IBinder asBinder() {
                return a;
            }
        }
    }
}
