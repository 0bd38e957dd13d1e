/*
 * Decides whether a card can be added to Samsung Pay or Mir Pay and adds it, using the gateway's
 * opaque card payload. Samsung Pay checks run only when Build.MANUFACTURER is samsung, and a
 * status request is answered through handleSamsungPayResult, which for one status chains a card
 * lookup by last four digits. Mir Pay work posts a connection task to the main looper and
 * continues in a callback: MirConnectionCallback completes a deferred that addMirPayCard suspends
 * on, while MirCardsCallback reports from the card list.
 */
package wallet

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.async.TaskCompletionListener
import app.util.AppUtils.withMainContext
import app.crypto.result.Result
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import walletclient.WalletCardSource
import apicall.TaskCall
import app.mainthread.MainThreadTask
import app.samsungpay.adapter.RequestAdapter
import app.samsungpay.cards.GetAllCardsCall
import app.samsungpay.cards.SpayCardManager
import app.samsungpay.ipc.StatusCallback
import app.samsungpay.status.StatusResponseHandler
import app.tapandpay.WalletApiFeatures
import app.tapandpay.calls.ListTokensCall
import app.wallet.parcel.AddressInfo
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import androidx.core.os.bundleOf
import card.gateway.CardGateway
import com.ekassir.mirpaysdk.client.MirConnectionException
import com.ekassir.mirpaysdk.client.a_2
import com.ekassir.mirpaysdk.client.b_2
import com.ekassir.mirpaysdk.client.c_2
import com.ekassir.mirpaysdk.client.d_2
import com.ekassir.mirpaysdk.data.CardState
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.qualeto.android.R
import com.qualeto.android.domain.entity.card.WalletProvider
import com.qualeto.android.domain.entity.organization.BankAccount
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.e_2
import com.samsung.android.sdk.samsungpay.v2.f_2
import device.identity.InstallIdStore
import java.lang.ref.WeakReference
import java.util.Locale

class WalletCardManager(
    val samsungPay: e_2,
    private val cardManager: SpayCardManager,
    private val paymentRepository: CardGateway,
    private val clientRepository: ClientRepository,
    private val accountRepository: BankAccountRepository,
    installIdStore: InstallIdStore,
) {
    /**
     * samsungPayStatus is cleared by the Samsung status check, mirPayAvailability is written by
     * both Mir callbacks, and samsungPayAvailability is only cleared in checkMirPayAvailability.
     */
    val samsungPayAvailability: Wallet = Wallet()
    val samsungPayStatus: Wallet = Wallet()
    val mirPayAvailability: Wallet = Wallet()

    /**
     * Organization, card account and client details are read before the gateway call, so these
     * lookups run even when adding then fails. A Success goes to onSuccess, and any other result
     * goes to onError unchanged.
     */
    suspend fun addSamsungPayCard(
        cardEnding: String,
        cardPan: String,
        onSuccess: (AddressInfo) -> Unit,
        onError: suspend (Result<*>) -> Unit,
    ) {
        val bankInfo = accountRepository.getOrganizationInfo()?.details
        val clientInfo = accountRepository.cardAccount()

        val address = UserAddress.a_2()
        address.a = bankInfo?.name ?: ""
        address.b = bankInfo?.address ?: ""
        address.c = "RU"

        val clientData = clientRepository.getClientDetails()

        // Only the bank name, bank address, "RU" and the client phone are passed; every other
        // field is null or false, and missing values become empty strings.
        val userAddress = UserAddress(
            address.a,
            address.b,
            null,
            null,
            null,
            null,
            null,
            null,
            address.c,
            null,
            null,
            clientData?.phone ?: "",
            false,
            null,
            null
        )

        when (val result = paymentRepository.addCardToWallet(
            cardEnding,
            cardPan,
            WalletProvider.SAMSUNG_PAY
        )) {
            is Result.Success -> {
                val opc = result.data.opaquePaymentCard

                // The opaque card string is passed as its UTF-8 bytes; a null card becomes an
                // empty array rather than failing.
                val addressInfo = opc?.encodeToByteArray() ?: byteArrayOf()
                withMainContext {
                    onSuccess(
                        AddressInfo(
                            4,
                            4,
                            addressInfo,
                            clientInfo?.cardDetails?.panTail ?: "",
                            clientInfo?.bankName ?: "",
                            userAddress,
                            false
                        )
                    )
                }
            }
            else -> {
                withMainContext {
                    onError(result)
                }
            }
        }
    }


    /** The status check for callers that take the answer as a pair. */
    fun checkSamsungPay(panTail: String?, onResult: (Pair<Boolean, Bundle?>) -> Unit) =
        getSamsungPayStatus(panTail) { isAvailable, extra -> onResult(isAvailable to extra) }

    /** The status check for callers that only take whether Samsung Pay can add the card. */
    fun checkSamsungPayAvailability(panTail: String?, onResult: (Boolean) -> Unit) =
        getSamsungPayStatus(panTail) { isAvailable, _ -> onResult(isAvailable) }

    /**
     * Lowercasing with Locale.ROOT keeps the comparison independent of the device language. Off
     * Samsung devices, onResult gets false and a null bundle at once; on Samsung devices it is
     * called later from the SDK callback.
     */
    fun getSamsungPayStatus(panTail: String?, onResult: (Boolean, Bundle?) -> Unit) {
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        if (manufacturer == "samsung") {
            // Success and failure are handled alike, so the status code alone decides the answer.
            val nestedCallback = object : StatusCallback {
                override fun onSuccess(status: Int, extra: Bundle?) {
                    handleSamsungPayResult(panTail, status, extra, onResult)
                }
                override fun onFail(status: Int, extra: Bundle?) {
                    handleSamsungPayResult(panTail, status, extra, onResult)
                }
            }
            val apiLevel = SpaySdk.c
            Log.d(f_2.g, "getSamsungPayStatus()")
            val request = PartnerRequest()
            request.e = true
            request.f = "unknown"
            request.g = false
            request.i = SpaySdk.SdkApiLevel.LEVEL_UNKNOWN
            request.j = false
            request.c = nestedCallback
            val state = PartnerRequest.PartnerRequestState.NONE
            val sdk: f_2 = samsungPay
            request.h = sdk
            request.f = "getSamsungPayStatus"
            request.l = RequestAdapter(sdk)
            request.k = StatusResponseHandler(nestedCallback)
            sdk.d.n(request, apiLevel)
        } else {
            samsungPayStatus.availability = false
            onResult(false, null)
        }
    }

    /**
     * Turns a status into onResult's boolean and passes extra along unchanged. For example, status
     * 1 with errorReason -357 or -356 gives true. Status 1 with any other reason gives false, and
     * so does a null extra or a missing key, which makes errorReason null or 0. Status 2 answers
     * later through the card lookup.
     */
    private fun handleSamsungPayResult(
        panTail: String?,
        status: Int,
        extra: Bundle?,
        onResult: (Boolean, Bundle?) -> Unit,
    ) {
        when(status) {
            // onResult runs before samsungPayStatus is cleared, so code inside the callback still
            // sees the previous flag.
            0 -> {
                onResult(false, extra)
                samsungPayStatus.availability = false
                return
            }
            2 -> { // Samsung Pay is ready: look the card up by its last four digits
                // The answer here comes from CardListFilterCallback, which gets panTail, while
                // extra is still the status bundle.
                val callback = { isFound: Boolean -> onResult(isFound, extra) }
                val bundle = bundleOf(
                    "last4Fpan" to panTail,
                )
                val filter = CardListFilterCallback(panTail, this, callback)
                Log.d("SPAYSDK:CardManager", "getAllCards() : SDK API Level = 2.13")
                val responseHandler: SpayCardManager.ResponseHandler = cardManager.AllCardsResponseHandler()
                // Built like the status request, but aimed at cardManager, carrying filter instead
                // of the status callback, and submitted at LEVEL_2_13.
                val request = PartnerRequest()
                request.e = true
                request.f = "unknown"
                request.g = false
                request.i = SpaySdk.SdkApiLevel.LEVEL_UNKNOWN
                request.j = false
                request.c = filter
                val state = PartnerRequest.PartnerRequestState.NONE
                request.h = cardManager
                request.f = "getAllCards"
                request.l = GetAllCardsCall(cardManager, bundle, responseHandler)
                request.k = RequestAdapter(filter)
                responseHandler.requestRef = WeakReference(request)
                cardManager.d.n(request, SpaySdk.SdkApiLevel.LEVEL_2_13)
                return
            }
            1 -> {
                val errorReason = extra?.getInt("errorReason")
                when (errorReason) {
                    -357 -> {
                        onResult(true, extra)
                        return
                    }
                    -356 -> {
                        onResult(true, extra)
                        return
                    }
                    else -> {
                        onResult(false, extra)
                        return
                    }
                }
            }
            else -> {
                onResult(false, extra)
            }
        }
    }

    /**
     * Connects to Mir Pay, asks the gateway to add the card with credentials read from the client,
     * then hands the gateway's opaque card back to the client. It returns a connection failure or
     * non-success gateway result as is, a Success holding the client's answer, an Exclusion if
     * that step throws, or null when the answer is null.
     */
    suspend fun addMirPayCard(context: Context): Result<*>? {
        val continuation = CompletableDeferred<Any?>()
        val connectionCallback = MirConnectionCallback(
            continuation = continuation,
            walletCardManager = this
        )
        val mirPayClient = b_2(context, connectionCallback)
        // The task is posted to the main looper, so this call may run on any thread; await
        // suspends until MirConnectionCallback completes the deferred, and indefinitely if neither
        // callback method runs.
        Handler(Looper.getMainLooper()).post(MainThreadTask(context, mirPayClient, connectionCallback, 1))
        // Both MirConnectionCallback paths complete with a Result, which is what makes this cast
        // hold.
        val result = continuation.await() as Result<*>
        return if(result is Result.Success) {
            val apiClient = result.data as? a_2
            val credentials = apiClient?.a()
            // If the gateway throws, the client is disconnected before rethrowing, so the
            // connection is not left open.
            val cardResult = try {
                paymentRepository.addCardToWallet(
                    credentials?.a,
                    credentials?.b,
                    WalletProvider.MIR_PAY
                )
            } catch (e: Throwable) {
                apiClient?.disconnect()
                throw e
            }
            when(cardResult) {
                is Result.Success -> {
                    // The client is disconnected after b returns or, if b throws, in getOrElse; a
                    // null answer from b makes the function return null.
                    runCatching {
                        val intent = apiClient?.b(cardResult.data.opaquePaymentCard)
                        apiClient?.disconnect()
                        intent?.let { Result.Success(it) }
                    }.getOrElse { e ->
                        apiClient?.disconnect()
                        Result.Exclusion(e as Exception)
                    }
                }
                else -> {
                    apiClient?.disconnect()
                    cardResult
                }
            }
        } else {
            result
        }
    }

    /**
     * Takes only the flow's first emission and that list's first account; an empty list or missing
     * details give null.
     */
    suspend fun fetchCardDetails(): BankAccount.CardDetails? =
        accountRepository.getCardAccountFlow().first().firstOrNull()?.cardDetails

    fun checkMirPayAvailability(
        googlePayClient: WalletCardSource,
        cardEnding: String?,
        onResult: (Boolean) -> Unit,
    ) {
        // Samsung devices skip the token list check
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        if (manufacturer != "samsung") {
            // The token list call declares the TOKEN_LIST feature, and its completed task goes to
            // TaskCompletionListener with this manager, onResult and cardEnding.
            val tapAndPayClient = googlePayClient
            val request = TaskCall.builder()
            request.run = ListTokensCall(tapAndPayClient)
            request.features = arrayOf(WalletApiFeatures.TOKEN_LIST)
            tapAndPayClient.execute(0, request.build()).addOnCompleteListener {
                TaskCompletionListener(this, onResult, cardEnding).onComplete(it)
            }
        } else {
            samsungPayAvailability.availability = false
        }
    }

    /**
     * Sets mirPayAvailability from a package lookup first. When the app is installed,
     * MirCardsCallback later overwrites the flag from the card list and calls onResult; otherwise
     * onResult gets false at once.
     */
    fun checkMirAppInstalled(
        context: Context,
        cardEnding: String?,
        onResult: (Boolean) -> Unit,
    ) {
        fun appInstalled(): Boolean {
            val pm = context.packageManager
            return try {
                pm.getApplicationInfo(context.getString(R.string.mir_pay_package), 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
        val isInstalled = appInstalled()
        mirPayAvailability.availability = isInstalled
        if (isInstalled) {
            fun getCards() {
                val cardsCallback = MirCardsCallback(onResult, this, cardEnding)
                val mirPayClient = b_2(
                    context,
                    cardsCallback
                )
                // The connection starts on the main looper as in addMirPayCard, so onResult
                // arrives asynchronously.
                Handler(Looper.getMainLooper()).post(MainThreadTask(context, mirPayClient, cardsCallback, 1))
            }
            getCards()
        } else {
            onResult(isInstalled)
        }
    }

    /**
     * Connection callback for the availability check: onResult gets the final availability flag
     * from either method.
     */
    inner class MirCardsCallback(
        private val callback: (Boolean) -> Unit,
        private val walletCardManager: WalletCardManager,
        private val cardDigits: String?,
    ) : c_2.c_3 {
        /**
         * A failed connection leaves availability true only for APP_UPDATE_REQUIRED, and that flag
         * is what the callback receives.
         */
        override fun a(exception: MirConnectionException) {
            walletCardManager.mirPayAvailability.availability = exception.a_6 == MirConnectionException.ErrorType.APP_UPDATE_REQUIRED
            callback(walletCardManager.mirPayAvailability.availability)
        }

        override fun b(mirSdkApiClient: d_2) {
            // If listing throws, the flag reports false and the token keeps its previous value. The
            // callback still runs and the client is still disconnected.
            try {
                // A card matches if it is ACTIVE with last digits equal to cardDigits, or PENDING
                // whatever its digits. For cardDigits 1234, an ACTIVE 1234 or a PENDING 9999 card
                // makes availability false, and a 1234 card in another state is ignored.
                val cardsList = mirSdkApiClient.c().filter {
                    (it.lastDigits == cardDigits && it.state == CardState.ACTIVE) || it.state == CardState.PENDING
                }
                walletCardManager.mirPayAvailability.availability = cardsList.isEmpty()
                // token is the first match's token, or null when nothing matched.
                walletCardManager.mirPayAvailability.token = cardsList.firstOrNull()?.token
            } catch (ignore: Throwable) {
                walletCardManager.mirPayAvailability.availability = false
            }
            callback(walletCardManager.mirPayAvailability.availability)
            mirSdkApiClient.disconnect()
        }
    }

}
