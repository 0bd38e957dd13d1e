// Stand-in for an obfuscated Samsung Pay SDK response handler (no registry serves the SDK): takes
// the outcome of a status request and hands it to the app's StatusCallback, onSuccess when the
// service answered with a status, onFail otherwise. Through the SDK stand-in the outcome is always
// "not available".
package app.samsungpay.status

import android.os.Bundle
import app.samsungpay.ipc.StatusCallback
import com.samsung.android.sdk.samsungpay.v2.ErrorType
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest

class StatusResponseHandler(private val callback: StatusCallback) : PartnerRequest.a_2 {

    override fun x(error: ErrorType?, code: Int, data: Bundle?) {
        if (error == null) callback.onSuccess(code, data) else callback.onFail(code, data)
    }
}
