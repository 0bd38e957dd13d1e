// Stand-in for an obfuscated Samsung Pay SDK adapter (no registry serves the SDK), used both ways a
// request needs: made with the SDK entry point it runs the request against it (which, in the SDK
// stand-in, answers "not available"); made with a card list callback it hands that callback the
// outcome. No card list arrives through the stand-in, so every outcome is a card list error.
package app.samsungpay.adapter

import android.os.Bundle
import android.os.IInterface
import com.samsung.android.sdk.samsungpay.v2.ErrorType
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest
import com.samsung.android.sdk.samsungpay.v2.f_2
import samsungpay.SpayCardListCallback

class RequestAdapter(private val target: Any?) : PartnerRequest.b_2, PartnerRequest.a_2 {

    override fun e(service: IInterface?, request: PartnerRequest) {
        (target as? f_2)?.e(service, request)
    }

    override fun x(error: ErrorType?, code: Int, data: Bundle?) {
        (target as? SpayCardListCallback)?.onCardListError()
    }
}
