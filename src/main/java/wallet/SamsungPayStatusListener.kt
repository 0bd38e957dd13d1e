package wallet

import android.os.Bundle
import app.crypto.result.Result
import app.samsungpay.ipc.StatusCallback
import errors.AppError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receives Samsung Pay's wallet info. With it the card is added the way AddCardCallback does:
 * deviceId, and walletDMId for "MI" cards or walletUserId for any other, go to
 * WalletCardManager.addSamsungPayCard. A failed wallet info request goes to onError.
 */
class SamsungPayStatusListener(
    private val scope: CoroutineScope,
    private val walletCardManager: WalletCardManager,
    private val cardType: String?,
    private val onSuccess: () -> Unit,
    private val onError: (AppError) -> Unit,
) : StatusCallback {

    override fun onSuccess(code: Int, data: Bundle?) {
        scope.launch {
            walletCardManager.addSamsungPayCard(
                data?.getString("deviceId") ?: "",
                (if (cardType == "MI") data?.getString("walletDMId") else data?.getString("walletUserId")) ?: "",
                { onSuccess() },
                { result -> onError(result) },
            )
        }
    }

    override fun onFail(code: Int, data: Bundle?) {
        onError(Result.Exclusion(IllegalStateException("Samsung Pay wallet info failed: $code")))
    }
}
