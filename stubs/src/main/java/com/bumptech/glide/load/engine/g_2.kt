// Stand-in for an obfuscated Samsung Pay SDK request body (the decompiled sources name it under
// this package; no registry serves the SDK): runs getAllCards with its filter bundle against the
// card manager. Through the SDK stand-in the card manager answers "not available".
package com.bumptech.glide.load.engine

import android.os.Bundle
import android.os.IInterface
import app.samsungpay.cards.SpayCardManager
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest

class g_2(
    private val cardManager: SpayCardManager,
    private val filter: Bundle,
    private val responseHandler: SpayCardManager.ResponseHandler,
) : PartnerRequest.b_2 {

    override fun e(service: IInterface?, request: PartnerRequest) {
        cardManager.e(service, request)
    }
}
