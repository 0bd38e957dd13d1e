// Stand-in for a Samsung Pay SDK request body (no registry serves the SDK): runs getAllCards with its
// filter bundle against the card manager. Through the SDK stand-in the card manager answers "not available".
package app.samsungpay.cards

import android.os.Bundle
import android.os.IInterface
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest

class GetAllCardsCall(
    private val cardManager: SpayCardManager,
    private val filter: Bundle,
    private val responseHandler: SpayCardManager.ResponseHandler,
) : PartnerRequest.b_2 {

    override fun e(service: IInterface?, request: PartnerRequest) {
        cardManager.e(service, request)
    }
}
