// Stand-in for the Samsung Pay SDK card manager (the SDK's "CardManager"; no registry serves the
// SDK): the entry point for card requests such as getAllCards. Its connection d goes through the
// project's i_2 and SpayStubFactory, like the SDK stand-in e_2; the stand-in never binds to the
// vendor's service, so every request ends "not available".
package app.samsungpay.cards;

import android.content.Context;

import app.samsungpay.ipc.SpayStubFactory;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;
import com.samsung.android.sdk.samsungpay.v2.f_2;
import com.samsung.android.sdk.samsungpay.v2.i_2;

import java.lang.ref.WeakReference;

public class SpayCardManager extends f_2 {

    public SpayCardManager(Context context, PartnerInfo partnerInfo) {
        super(context, partnerInfo);
        d = i_2.c_2.a(context, "com.samsung.android.spay.sdk.v2.service.SPaySDKV2Service",
                SpayStubFactory.INSTANCE);
    }

    /** Receives a card request's answer; holds its request weakly. */
    public static class ResponseHandler {
        public WeakReference<PartnerRequest> requestRef;
    }

    /** The handler of a getAllCards answer. */
    public class AllCardsResponseHandler extends ResponseHandler {
    }
}
