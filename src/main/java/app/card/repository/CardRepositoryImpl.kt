/*
 * Implements card operations against two remote APIs. Each override builds a request body from its
 * arguments and calls cardApi or secureCardApi. A successful raw response becomes Result.Success
 * through convertBody, and an unsuccessful one becomes Result.Failure through the inherited
 * mapResponseError. Anything thrown on the way is handed to classifyException. Domain enums are
 * matched to network enums by entry name before they go into bodies, and the two digital-card
 * calls also pass the response details to an organizations repository resolved lazily from Koin.
 */
package app.card.repository

import app.api.CardApi
import app.api.CardPaymentApi
import app.card.CardRepository
import app.crypto.result.Result
import app.events.OrganizationsRepositoryImpl
import app.network.errors.ErrorMapper
import app.order.CardDesigns
import com.qualeto.android.data.network.body.card.info.CardState as CardStateEnum
import com.qualeto.android.data.network.body.card.info.CardTokenBody
import com.qualeto.android.data.network.body.card.info.ChangeCardStateBody
import com.qualeto.android.data.network.body.card.info.DeleteWalletDeviceBody
import com.qualeto.android.data.network.body.card.info.OperationInfo
import com.qualeto.android.data.network.body.card.info.OperationName as OperationNameEnum
import com.qualeto.android.data.network.body.card.info.PinCodeBody
import com.qualeto.android.data.network.body.card.info.SecretWordBody
import com.qualeto.android.data.network.body.card.info.XPayInfoBody
import com.qualeto.android.data.network.body.card.issue.CreateDigitalCardBody
import com.qualeto.android.data.network.body.common.RequestOtpBody
import com.qualeto.android.data.network.response.card.info.CreateDigitalCardResponse
import com.qualeto.android.data.network.response.card.info.ReleaseCardResponse
import com.qualeto.android.data.network.response.card.info.WalletProvider as WalletProviderEnum
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.card.CreateDigitalCardResultCode
import com.qualeto.android.domain.entity.card.OperationName
import com.qualeto.android.domain.entity.card.WalletProvider
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import kotlin.LazyThreadSafetyMode
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import payment.card.CardDetailsObject
import payment.card.OperationInfo2
import payment.card.DigitalCardDetails
import payment.card.ReleaseCardResult
import payment.card.CardToken
import payment.card.WalletDevices
import payment.card.XPayInfo
import retrofit2.Response
import transform.Transformer

/**
 * Gets its error mapping from ErrorMapper, which receives the Moshi error adapter, and implements
 * CardRepository. KoinComponent lets it resolve extra dependencies with get() instead of taking
 * them through the constructor.
 */
class CardRepositoryImpl(
    private val cardApi: CardApi,
    private val secureCardApi: CardPaymentApi,
    errorAdapter: JsonAdapter<Error>
) : ErrorMapper(errorAdapter), CardRepository, KoinComponent {

    /**
     * The organizations repository is looked up from Koin only on first use, and the SYNCHRONIZED
     * mode means concurrent first calls resolve it once. Only cancelCard and freezeCard touch it,
     * so the other operations never trigger the lookup.
     */
    private val scopeLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<OrganizationsRepositoryImpl>()
    }

    /**
     * Converts the body of a successful response into [T]: transformable bodies are transformed,
     * raw bodies become a stream (or a stream paired with the headers), anything else becomes [Unit].
     */
    private inline fun <reified T> convertBody(response: Response<*>): T {
        // Headers are read before the body is inspected because only the Pair branch needs them,
        // converted to a map alongside the stream.
        val headers = response.headers()
        val converted: Any? = when (val data = response.body()) {
            is Transformer<*> -> data.transform()
            is ResponseBody -> when (T::class) {
                InputStream::class -> data.byteStream()
                Pair::class -> Pair(data.byteStream(), headers.toMap())
                else -> Unit
            }
            else -> Unit
        }
        // Because T is reified this is a checked cast, so a converted value of the wrong type
        // throws. Every caller wraps convertBody in its try block, so such a mismatch ends up in
        // classifyException rather than escaping.
        return converted as T
    }

    override suspend fun fetchCards(): Result<CardDesigns> {
        try {
            val response = cardApi.getCardDesigns()
            // isSuccessful is true for HTTP codes 200 through 299, so a 204 is converted as
            // success while a 404 or 500 goes to mapResponseError. The same branch shape repeats
            // in every method below.
            when(response.raw().isSuccessful) {
                true -> return Result.Success(convertBody<CardDesigns>(response))
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            // The catch covers the API call and the body conversion alike, so network errors and
            // conversion errors both come back as whatever classifyException returns.
            return classifyException(e)
        }
    }

    override suspend fun updateCardState(code: String, state: CardState?): Result<Unit> {
        try {
            var cardState: CardStateEnum? = null
            state?.let {
                // Matching is by entry name. For example, a domain state named BLOCKED maps to the
                // network entry named BLOCKED if one exists, and to null otherwise. A null state
                // also leaves cardState null, so the body can carry a null state.
                cardState = enumValues<CardStateEnum>().firstOrNull { entry -> entry.name == it.name }
            }

            val body = ChangeCardStateBody(code, cardState)
            val response = cardApi.changeCardState(body)
            when(response.raw().isSuccessful) {
                true -> return Result.Success(convertBody<Unit>(response))
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    override suspend fun addCardToWallet(
        deviceId: String,
        walletAccountId: String,
        provider: WalletProvider
    ): Result<XPayInfo> {
        try {
            var walletProvider: WalletProviderEnum? = null
            // A provider whose name has no network counterpart leaves walletProvider null, and the
            // request is still sent with that null.
            enumValues<WalletProviderEnum>().firstOrNull { entry -> entry.name == provider.name }?.let { walletProvider = it }
            val body = XPayInfoBody(deviceId, walletAccountId, walletProvider)
            val response = cardApi.getXPayInfo(body)
            when(response.raw().isSuccessful) {
                true -> return Result.Success(convertBody<XPayInfo>(response))
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    override suspend fun activateCard(cardId: String, pinCode: String): Result<Unit> {
        try {
            val body = PinCodeBody(pinCode)
            // This call goes through secureCardApi, with the card id passed as its own argument
            // and only the PIN in the body.
            val response = secureCardApi.setPinCode(cardId, body)
            when(response.raw().isSuccessful) {
                true -> return Result.Success(convertBody<Unit>(response))
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    override suspend fun requestChangeCardStateOtp(option: DeliveryOption): Result<ConfirmationData> {
        try {
            val body = RequestOtpBody(option)
            // Uses the same body type as requestOtp but a different endpoint, so the choice of
            // method decides which OTP flow the server starts.
            val response = cardApi.requestChangeCardStateOtp(body)
            when(response.raw().isSuccessful) {
                true -> return Result.Success(convertBody<ConfirmationData>(response))
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    override suspend fun requestOtp(option: DeliveryOption): Result<ConfirmationData> {
        try {
            val body = RequestOtpBody(option)
            val response = cardApi.requestCardOtp(body)
            when(response.raw().isSuccessful) {
                true -> return Result.Success(convertBody<ConfirmationData>(response))
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    override suspend fun fetchOtpOptions(): Result<WalletDevices> {
        try {
            // Takes no input from the caller, so every call sends the same fixed argument.
            val response = cardApi.getWalletDevices("")
            when(response.raw().isSuccessful) {
                true -> return Result.Success(convertBody<WalletDevices>(response))
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    override suspend fun cancelCard(
        code: String,
        design: String
    ): Result<Pair<CreateDigitalCardResultCode?, DigitalCardDetails>> {
        try {
            val body = CreateDigitalCardBody(code, design)
            // Despite the method name, the request built from code and design is sent to
            // createDigitalCard.
            val response = cardApi.createDigitalCard(body)

            when(response.raw().isSuccessful) {
                true -> {
                    val responseBody: CreateDigitalCardResponse? = response.body()
                    // The details are inserted before the body is converted, so the insert happens
                    // even if the conversion later throws. When the body is null, null is passed
                    // on.
                    scopeLazy.value.insert(responseBody?.details)

                    return Result.Success(convertBody<Pair<CreateDigitalCardResultCode?, DigitalCardDetails>>(response))
                }
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    override suspend fun freezeCard(
        code: String,
        design: String
    ): Result<Pair<CreateDigitalCardResultCode?, ReleaseCardResult>> {
        try {
            val body = CreateDigitalCardBody(code, design)
            // Sends the same body shape as cancelCard but to the rebootCard endpoint, which
            // returns a ReleaseCardResponse.
            val response = cardApi.rebootCard(body)

            when(response.raw().isSuccessful) {
                true -> {
                    val responseBody: ReleaseCardResponse? = response.body()
                    // As in cancelCard, the details reach the organizations repository before
                    // conversion and may be null.
                    scopeLazy.value.insert(responseBody?.details)

                    return Result.Success(convertBody<Pair<CreateDigitalCardResultCode?, ReleaseCardResult>>(response))
                }
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    override suspend fun performCardOperation(
        name: OperationName,
        operationInfo: OperationInfo2?
    ): Result<CardToken> {
        try {
            // An operation name with no network entry of the same name becomes null rather than
            // failing.
            val operationName = enumValues<OperationNameEnum>().firstOrNull { it.name == name.name }

            // The four fields are copied one by one into the network type, and a null
            // operationInfo stays null in the body.
            val operationInfoBody = operationInfo?.let {
                OperationInfo(
                    it.amount,
                    it.srcAccount,
                    it.intentId,
                    it.commissionToken
                )
            }

            val body = CardTokenBody(operationName, operationInfoBody)
            val response = cardApi.getCardToken(body)
            when(response.raw().isSuccessful) {
                true -> return Result.Success(convertBody<CardToken>(response))
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    override suspend fun resendOtp(option: DeliveryOption): Result<ConfirmationData> {
        try {
            val body = RequestOtpBody(option)
            // Uses the same body as the other OTP requests but targets the card reboot OTP
            // endpoint.
            val response = cardApi.requestCardRebootOtp(body)
            when(response.raw().isSuccessful) {
                true -> return Result.Success(convertBody<ConfirmationData>(response))
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    override suspend fun changePin(tokenRef: String, paymentSystem: String): Result<Unit> {
        try {
            // The token reference and payment system are packed into a DeleteWalletDeviceBody and
            // sent to deleteWalletDevices.
            val body = DeleteWalletDeviceBody(tokenRef, paymentSystem)
            val response = cardApi.deleteWalletDevices(body)
            when(response.raw().isSuccessful) {
                true -> return Result.Success(convertBody<Unit>(response))
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    override suspend fun loadCard(cardId: String): Result<CardDetailsObject> {
        try {
            // Details are fetched through secureCardApi by card id alone, with no request body.
            val response = secureCardApi.getCardDetails(cardId)
            when(response.raw().isSuccessful) {
                true -> return Result.Success(convertBody<CardDetailsObject>(response))
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }

    override suspend fun unlockCard(secretWord: String, secretQuestion: String): Result<Unit> {
        try {
            // SecretWordBody takes the question first, so the arguments are passed in the reverse
            // of this method's parameter order.
            val body = SecretWordBody(secretQuestion, secretWord)
            val response = cardApi.setSecretWord(body)
            when(response.raw().isSuccessful) {
                true -> return Result.Success(convertBody<Unit>(response))
                else -> return Result.Failure(mapResponseError(response))
            }
        } catch (e: Exception) {
            return classifyException(e)
        }
    }
}
