// Stand-in for an obfuscated Samsung Pay SDK class (com.samsung.android.sdk.samsungpay.v2.k_2; the
// SDK is not served by any registry): the watch-app entry point (the SDK's "WatchManager"). Its
// connection d goes through the project's i_2 and WatchManagerStubFactory; the stand-in never
// binds to the vendor's service, so every request ends "not available".
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.samsungpay.ipc.WatchManagerStubFactory;

public class k_2 extends f_2 {

    /** Handler on the looper given to a(Looper); answers are delivered there. */
    public static Handler handler;

    /** Package of the watch app the requests would go to. */
    public final String servicePackage;

    public k_2(Context context, PartnerInfo partnerInfo, String servicePackage) {
        super(context, partnerInfo);
        this.servicePackage = servicePackage;
        d = i_2.c_2.a(context, "com.samsung.android.samsungpay.gear.sdk.v2.service.SPaySDKV2Service",
                WatchManagerStubFactory.INSTANCE);
    }

    public static Handler a(Looper looper) {
        handler = new Handler(looper);
        return handler;
    }
}
