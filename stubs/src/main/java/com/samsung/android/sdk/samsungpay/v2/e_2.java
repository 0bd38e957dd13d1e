// Stand-in for an obfuscated Samsung Pay SDK class (com.samsung.android.sdk.samsungpay.v2.e_2; the
// SDK is not served by any registry): the phone-app entry point (the SDK's "SamsungPay"). Its
// connection d goes through the project's i_2 and SpayStubFactory; the stand-in never binds to the
// vendor's service, so every request ends "not available".
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;

import app.samsungpay.ipc.SpayStubFactory;

public class e_2 extends f_2 {

    /** Package of the Samsung Pay app the requests would go to. */
    public final String servicePackage;

    public e_2(Context context, PartnerInfo partnerInfo, String servicePackage) {
        super(context, partnerInfo);
        this.servicePackage = servicePackage;
        d = i_2.c_2.a(context, "com.samsung.android.spay.sdk.v2.service.SPaySDKV2Service",
                SpayStubFactory.INSTANCE);
    }
    /** Asks for the wallet info under keys: without a Samsung Pay service it fails at once with
     * errorReason -350 ("not available"). */
    public void getWalletInfo(java.util.List<String> keys, app.samsungpay.ipc.StatusCallback callback) {
        android.os.Bundle data = new android.os.Bundle();
        data.putInt("errorReason", -350);
        callback.onFail(-350, data);
    }

    /** Would open Samsung Pay's activation: there is no Samsung Pay app, so nothing opens. */
    public void activateSamsungPay() {
    }

    /** Would open Samsung Pay's update page: there is no Samsung Pay app, so nothing opens. */
    public void goToUpdatePage() {
    }
}
