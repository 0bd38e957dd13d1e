/*
 * Adds a card to Samsung Pay after the status service reports success. A coroutine first asks the
 * payment repository to register the card. It uses the bundle's device id and a user id picked by
 * card type. A non-success result goes to onFailure unchanged. On success, the main context builds
 * card request params around the returned opaque payload. If the checks pass, it assembles a
 * PartnerRequest wired to an AddCardRequestCallback and executes it through the card manager at
 * API level 1.2. Every other rejection, and onFail, calls onFailure with null.
 */
package wallet

import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.text.TextUtils
import app.attachments.ActionDispatcher
import bundles.BundleBuilder
import concurrency.withMainContext
import app.services.ServicesActionHandler
import com.qualeto.android.domain.entity.card.WalletProvider
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import requests.RequestAction
import app.crypto.result.Result
import samsungpay.AddCardTask
import samsungpay.CardRequestParams
import samsungpay.SpayCardManager
import app.samsungpay.ipc.StatusCallback

internal class AddCardCallback(

    private val scope: CoroutineScope,
    private val interactor: WalletInteractor,
    private val cardType: String?,
    private val onSuccess: ActionDispatcher,
    private val onFailure: ServicesActionHandler,

    ) : StatusCallback {

    override fun onSuccess(status: Int, bundle: Bundle?) {
        scope.launch {

            val response = interactor.paymentRepository.addCardToWallet(
                bundle?.getString("deviceId"),
                when (cardType) {
                    "VI" -> bundle?.getString("walletUserId")
                    "MI" -> bundle?.getString("walletDMId")
                    else -> bundle?.getString("walletUserId")
                },
                WalletProvider.SAMSUNG_PAY,
            )
            // Any result that is not Result.Success, error or otherwise, is handed to onFailure as
            // is, on the main context, and no SDK request is built.
            if (response !is Result.Success) {
                withMainContext { onFailure(response) }
                return@launch
            }

            withMainContext {
                // response is smart-cast to Result.Success after the check above, so data is
                // reachable here.
                val payload = response.data.opaquePaymentCard
                val cardManager = interactor.cardManager
                val data = BundleBuilder.of("provisionPayload" to payload)

                // Card request validation: allowed type, brand, provision payload
                val params = CardRequestParams()
                // Checked inside the launched coroutine, after the repository call has already
                // succeeded.
                if (!CardRequestParams.allowedCardTypes.contains("DEBIT")) {
                    onFailure(null)
                    return@withMainContext
                }
                // A null cardType is rejected only here, after the repository call has accepted it.
                val brand = cardType ?: run {
                    onFailure(null)
                    return@withMainContext
                }
                val provisionPayload = data.getString("provisionPayload")
                // TextUtils.isEmpty is true for both null and "", so a missing payload fails here
                // before any decode.
                if (TextUtils.isEmpty(provisionPayload)) {
                    onFailure(null)
                    return@withMainContext
                }
                // Only "MC" payloads are test-decoded as Base64. A decode exception is logged and
                // swallowed, so the request still proceeds with the undecodable payload.
                if (TextUtils.equals(brand, "MC")) {
                    try {
                        Base64.decode(provisionPayload!!.toByteArray(), Base64.DEFAULT)
                    } catch (e: Exception) {
                        Log.e("AddCardInfo", "verify provision payload failed : " + e.message)
                        Log.e("AddCardInfo", "In case of Mastercard, payload should be Base64 encoded. Please double check it")
                    }
                }
                // "DEBIT" is the same type whose presence in allowedCardTypes was required above.
                params.type = "DEBIT"
                params.cardType = brand
                params.data = data

                // The same onSuccess and onFailure handlers are passed on, so the SDK's later
                // outcome reaches the caller's original handlers.
                val requestCallback = AddCardRequestCallback(interactor, onSuccess, onFailure)

                // Build the partner request for addCard and hand it to the card manager
                Log.d("SPAYSDK:CardManager", "addCard() : SDK API Level = 1.2")
                val listener: SpayCardManager.RequestListener = cardManager.AddCardListener()
                val request = PartnerRequest()
                request.e = true
                request.f = "unknown"
                request.g = false
                request.i = SpaySdk.SdkApiLevel.LEVEL_UNKNOWN
                request.j = false
                request.c = requestCallback
                request.h = cardManager
                request.f = "addCard"
                request.d = arrayOf<Any>(params)
                val task = AddCardTask()
                task.manager = cardManager
                task.params = params
                task.listener = listener
                request.l = task
                request.k = RequestAction(4, requestCallback)
                // The listener keeps only a weak reference, so it does not by itself keep the
                // request alive.
                listener.requestRef = WeakReference(request)
                cardManager.requestManager.execute(request, SpaySdk.SdkApiLevel.LEVEL_1_2)
            }
        }
    }

    /**
     * The error code and data are ignored; every failure reports null.
     */
    override fun onFail(error: Int, data: Bundle?) {
        onFailure(null)
    }
}
