// Stand-in for an obfuscated Samsung Pay SDK interface (com.samsung.android.sdk.samsungpay.v2.b_2,
// the binder interface ISSamsungPay; the SDK is not served by any registry). Only what the
// project's SpayStubFactory uses: the stub class b_2.a_2 (its static a) and the proxy b_2.a_2.a_3
// over a remote binder (its field a).
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface b_2 extends IInterface {

    abstract class a_2 extends Binder implements b_2 {
        public static int a = 0;

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class a_3 implements b_2 {
            public IBinder a;

            @Override
            public IBinder asBinder() {
                return a;
            }
        }
    }
}
