/*
 * Holds the state of a requisites payment form and talks to the payment requisites API on its
 * behalf. The shared state lives in the injected cache store: a MutableStateFlow of PaymentData,
 * exposed through getState, and a mutable list of validation errors, exposed through getErrors.
 * Each network method sends one request, turns a successful body into a domain object through
 * Transformer, and turns failures into results with the inherited ErrorMapper helpers.
 * validatePayment, calculateCommission and createOrUpdatePayment also write their outcome back
 * into the state flow, and createOrUpdatePayment reports the created payment to the event gateway.
 * reset restores empty defaults and clears the errors.
 */
package app.payment

import app.api.PaymentRequisitesApi
import app.crypto.result.Result
import app.events.model.CommissionToken
import app.events.model.PaymentOperation
import app.gateway.EventGateway
import app.network.errors.ErrorMapper
import app.payment.api.RequisitesRepository
import app.settings.store.CacheSettingsStore
import com.qualeto.android.data.network.body.payment.requisites.CommissionBody
import com.qualeto.android.data.network.body.payment.requisites.CommissionSingleBody
import com.qualeto.android.data.network.body.payment.requisites.CreateOrUpdatePaymentBody
import com.qualeto.android.data.network.body.payment.requisites.DeletePaymentsBody
import com.qualeto.android.data.network.body.payment.requisites.PaymentToken
import com.qualeto.android.data.network.body.payment.requisites.RequestOtpBody
import com.qualeto.android.data.network.body.payment.requisites.RequestOtpSingleBody
import com.qualeto.android.data.network.body.payment.requisites.SendBody
import com.qualeto.android.data.network.body.payment.requisites.SendSingleBody
import com.qualeto.android.data.network.body.payment.requisites.ValidationBody
import com.qualeto.android.data.network.response.event.signature.PaymentType
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.domain.entity.receiver.ResultCode
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import okhttp3.ResponseBody
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import transform.Transformer
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.KoinComponent

/**
 * Repository for payments by requisites.
 * Keeps the payment state and the validation errors.
 */
class PaymentRequisitesRepository(
    private val api: PaymentRequisitesApi,
    settingsDataStore: CacheSettingsStore,
    errorAdapter: JsonAdapter<Error>,
) : ErrorMapper(errorAdapter), RequisitesRepository, KoinComponent {

    /**
     * The store's cacheConfig property is the payment state flow and its cachedItems property is
     * the error list. Every method here reads and writes those two objects, so anything else
     * holding the same store instance sees the same state.
     */
    private val cacheConfig: CacheSettingsStore = settingsDataStore

    /**
     * Event gateway, resolved lazily from the component's scope or from the root scope.
     */
    private val analytics: EventGateway by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // This class is final and implements only KoinComponent, so the root scope branch is the
        // one taken. The lazy block runs on the first access, which happens only after a
        // successful createOrUpdatePayment response, so resolution happens there rather than at
        // construction.
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<EventGateway>(EventGateway::class, null, null)
    }

    /**
     * Applies refreshed requisites to the sum: keeps the chosen income type code,
     * otherwise picks the one matching the cached key, otherwise the one without a key.
     */
    fun PaymentData.Sum.addClientIncomeTypeCode(requisites: ValidationData.Requisites): PaymentData.Sum {
        // The code choice reads the stored sum from the state flow, not this receiver; the
        // receiver only supplies the fields that copy keeps, such as amount and purpose.
        val state = cacheConfig.cacheConfig
        // Worked case: the stored sum has no code but has key K, and the requisites list codes
        // with keys K and null, so the code with key K is taken. If K is missing from that list,
        // the code with a null key is taken. If the list itself is null, the result is null.
        val incomeTypeCode = state.value.sum.incomeTypeCode
            ?: state.value.sum.incomeTypeCodeKey?.let { codeKey ->
                requisites.incomeTypeCodes?.find { it.key == codeKey }
            } ?: requisites.incomeTypeCodes?.find { it.key == null }
        // The refreshed sum is always marked as not changed, whatever flags the receiver had.
        return copy(
            dstAccountType = requisites.dstAccountType,
            incomeTypeCode = incomeTypeCode,
            incomeTypeCodes = requisites.incomeTypeCodes,
            isChanged = false
        )
    }

    /**
     * Returns the live flow itself, so collectors see every update made below and callers may also
     * assign to it directly.
     */
    override fun getState(): MutableStateFlow<PaymentData> {
        return cacheConfig.cacheConfig
    }

    /**
     * Returns the live list, not a copy; validatePayment replaces its contents, while removeError
     * and reset shrink it.
     */
    override fun getErrors(): ArrayList<ValidationError> {
        return cacheConfig.cachedItems
    }

    /**
     * ArrayList.remove drops only the first element equal to item; an absent item leaves the list
     * unchanged.
     */
    override fun removeError(item: ValidationError) {
        cacheConfig.cachedItems.remove(item)
    }

    override fun reset() {
        cacheConfig.apply {
            cachedItems.clear()
            // Inside apply the store is the innermost receiver, so cacheConfig here resolves to
            // the store's flow rather than the repository field of the same name.
            cacheConfig.value = PaymentData(
                receiver = PaymentData.Receiver(),
                bank = PaymentData.Bank(),
                sum = PaymentData.Sum(),
                sending = PaymentData.Sending(),
            )
        }
    }

    override suspend fun getRecentCounterParties(
        name: String?,
        limit: Int?,
        offset: Int?
    ): Result<List<RecentCounterParty>> {
        // Any exception thrown inside, including a failed cast of the mapped body, becomes a
        // result through the inherited classifyException instead of propagating.
        return try {
            // The recent-receivers lookup never filters by INN from here; only name, limit and
            // offset are forwarded.
            // name is the kind of form ("requisites", "budget"); the form pays from the company's
            // account, so the receivers of the legal entity are asked for.
            val response = api.getLastReceivers(
                companyType = "legal_entity",
                limit = limit,
                offset = offset,
                type = name.orEmpty()
            )
            // A non-successful response is handed whole to the inherited mapResponseError.
            if (response.isSuccessful) {
                // The body is wrapped only to be read back as Any?. A null body takes the final
                // else branch and becomes Unit, and the cast to a list then throws, which the
                // catch converts.
                val success = Result.Success(response.body())
                val headers = response.headers()
                val body: Any? = success.data
                // Transformable bodies map to domain objects, raw bodies are passed as a stream
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (List::class) {
                        // The compared class here is List, which equals neither InputStream nor
                        // Pair, so a raw ResponseBody also ends as Unit.
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                } as List<RecentCounterParty>
                Result.Success(data)
            } else {
                Result.Error(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    /**
     * Get [CommissionToken] for one or batch payment.
     */
    override suspend fun getCommissionToken(
        srcAccount: String,
        paymentTokens: List<String?>,
        intentId: String,
    ): Result<CommissionToken> = try {
        // mapNotNull drops null tokens, so [a, null, b] sends two PaymentToken entries, and an
        // empty or all-null list sends an empty payments list.
        val body = CommissionBody(
            account = srcAccount,
            payments = paymentTokens.mapNotNull { token -> token?.let(::PaymentToken) },
            intentId = intentId
        )
        val response = api.getCommission(body)
        if (response.isSuccessful) {
            val success = Result.Success(response.body())
            val headers = response.headers()
            val body: Any? = success.data
            // Transformable bodies map to domain objects, raw bodies are passed as a stream
            val data = when (body) {
                is Transformer<*> -> body.transform()
                is ResponseBody -> when (CommissionToken::class) {
                    // With CommissionToken as the compared class, neither branch matches, so a raw
                    // or null body becomes Unit and the cast below throws inside the try.
                    InputStream::class -> body.byteStream()
                    Pair::class -> Pair(body.byteStream(), headers.toMap())
                    else -> Unit
                }
                else -> Unit
            } as CommissionToken
            Result.Success(data)
        } else {
            Result.Error(mapResponseError(response))
        }
    } catch (e: Exception) {
        classifyException(e)
    }

    /**
     * Get [CommissionToken] for single payment.
     * NOTE: Differ from [getCommissionToken] by response data format
     */
    override suspend fun calculateCommission(
        intentId: String,
        srcAccount: String,
        paymentToken: String,
    ): Result<Pair<CommissionToken, ValidationData.ValidationResult>> {
        // The flow reference is taken once; the updates after the request go through this
        // reference.
        val state = cacheConfig.cacheConfig
        val result: Result<Pair<CommissionToken, ValidationData.ValidationResult>> = try {
            val body = CommissionSingleBody(
                intentId = intentId,
                account = srcAccount,
                paymentToken = paymentToken
            )
            val response = api.getSingleCommission(body)
            if (response.isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.headers()
                val body: Any? = success.data
                // Transformable bodies map to domain objects, raw bodies are passed as a stream
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (Pair::class) {
                        InputStream::class -> body.byteStream()
                        // Pair is the compared class here, so a raw body becomes a pair of its
                        // stream and the header map. The cast below checks only the outer Pair
                        // class, because type arguments are erased.
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                } as Pair<CommissionToken, ValidationData.ValidationResult>
                Result.Success(data)
            } else {
                Result.Error(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
        // On success, the second element of the pair is taken as requisites, and only the sum part
        // of the state is refreshed.
        if (result is Result.Success) {
            val requisites = result.data.second as ValidationData.Requisites
            // compareAndSet fails if another writer replaced the value after it was read. The loop
            // then rereads and retries, so that writer's receiver, bank or sending change is not
            // lost.
            do {
                val current = state.value
            } while (!state.compareAndSet(current, current.copy(sum = current.sum.addClientIncomeTypeCode(requisites))))
        }
        // The error branches never touch the repository's error list returned by getErrors; only
        // validatePayment refills it.
        if (result is Result.Error) {
            val error = result.error
            val errors = error.errors
            if (error is Error.ValidationError) {
                // The error is appended to the errors collection it carries itself, so callers
                // reading error.errors find it there.
                errors.add(error)

                // The second part of the transformed error may be null; the state is then left
                // unchanged.
                val data = error.transform().second
                if (data != null) {
                    val requisites = data as ValidationData.Requisites
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(current, current.copy(sum = current.sum.addClientIncomeTypeCode(requisites))))
                }
            }

            // Restrictions come back as an error but still carry requisites
            if (error is Error.Restrictions) {
                errors.add(error)

                // If the error has no data or no requisites, the chain yields null and the state
                // is left unchanged.
                val requisites = error.data?.requisites?.transform()
                if (requisites != null) {
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(current, current.copy(sum = current.sum.addClientIncomeTypeCode(requisites))))
                }
            }
        }
        // The result is returned exactly as mapped; the state updates above are side effects only.
        return result
    }

    override suspend fun checkReceiver(inn: String): Result<Pair<ResultCode, Boolean>> {
        return try {
            // Only the INN is sent. A raw body is handled as in the Pair case above, because Pair
            // is the compared class here too.
            val response = api.checkReceiverRequisites(inn = inn)
            if (response.isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.headers()
                val body: Any? = success.data
                // Transformable bodies map to domain objects, raw bodies are passed as a stream
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (Pair::class) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                } as Pair<ResultCode, Boolean>
                Result.Success(data)
            } else {
                Result.Error(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun validatePayment(srcAccount: String): Result<ValidationData> {
        val state = cacheConfig.cacheConfig
        val result: Result<ValidationData> = try {
            // Every field is read from the current state when the body is built. The income type
            // key is sent only when sum.isIndividualTransfer() holds, and is null otherwise even
            // if a code is chosen.
            val body = ValidationBody(
                srcAccount = srcAccount,
                dstAccount = state.value.bank.account,
                dstBic = state.value.bank.bic,
                dstName = state.value.receiver.name,
                dstInn = state.value.receiver.inn,
                dstKpp = state.value.receiver.kpp,
                dstBankCs = state.value.bank.code,
                dstBankName = state.value.bank.name,
                amount = state.value.sum.amount,
                purpose = state.value.sum.purpose,
                incomeTypeCode = if (state.value.sum.isIndividualTransfer()) state.value.sum.incomeTypeCode?.key else null,
            )
            val response = api.validateRequisites(body)
            if (response.isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.headers()
                val body: Any? = success.data
                // Transformable bodies map to domain objects, raw bodies are passed as a stream
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (ValidationData::class) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                } as ValidationData
                Result.Success(data)
            } else {
                Result.Error(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
        // An Error result leaves both the state and the error list unchanged.
        if (result is Result.Success) {
            val validation = result.data
            // The same compare-and-set retry as in calculateCommission; a new PaymentData is
            // assembled from the four parts on each pass.
            do {
                val current = state.value
                val requisites = validation.data as ValidationData.Requisites
                // The receiver and bank are marked as not changed since the last successful
                // validation.
                val receiver = state.value.receiver.copy(isChanged = false)
                val bank = state.value.bank.copy(isChanged = false)
                val sum = current.sum.addClientIncomeTypeCode(requisites)
                // isValidated is set here, and createOrUpdatePayment clears it again, so the flag
                // holds only until a payment is created or updated.
                val sending = current.sending.copy(isValidated = true)
            } while (!state.compareAndSet(current, PaymentData(receiver = receiver, bank = bank, sum = sum, sending = sending)))
            // Non-null errors replace the whole list, while a null errors field leaves the
            // previous entries in place.
            validation.errors?.let { errorItems ->
                cacheConfig.cachedItems.clear()
                cacheConfig.cachedItems.addAll(errorItems)
            }
        }
        return result
    }

    override suspend fun getBanks(
        query: String,
    ): Result<List<Bank>> {
        return try {
            // At most ten banks are requested per query; there is no offset parameter.
            val response = api.searchBanks(query = query, limit = 10)
            if (response.isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.headers()
                val body: Any? = success.data
                // Transformable bodies map to domain objects, raw bodies are passed as a stream
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (List::class) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                } as List<Bank>
                Result.Success(data)
            } else {
                Result.Error(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun getReceivers(
        name: String?
    ): Result<List<ReceiverInfo>> {
        return try {
            // A null name is sent as an empty query, with the same fixed limit of ten.
            val response = api.searchReceivers(query = name.orEmpty(), limit = 10)
            if (response.isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.headers()
                val body: Any? = success.data
                // Transformable bodies map to domain objects, raw bodies are passed as a stream
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (List::class) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                } as List<ReceiverInfo>
                Result.Success(data)
            } else {
                Result.Error(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun createOrUpdatePayment(
        intentId: String,
        srcAccount: String,
        accountName: String,
        paymentId: String
    ): Result<Pair<PaymentOperation, CommissionToken>> {
        val state = cacheConfig.cacheConfig
        val result: Result<Pair<PaymentOperation, CommissionToken>> = try {
            // The fields match the validation request, plus the fixed REQUISITES payment type and
            // the intent id.
            val body = CreateOrUpdatePaymentBody(
                srcAccount = srcAccount,
                amount = state.value.sum.amount,
                purpose = state.value.sum.purpose,
                dstName = state.value.receiver.name,
                dstInn = state.value.receiver.inn,
                dstKpp = state.value.receiver.kpp,
                dstBic = state.value.bank.bic,
                dstAccount = state.value.bank.account,
                dstBankName = state.value.bank.name,
                dstBankCs = state.value.bank.code,
                incomeTypeCode = if (state.value.sum.isIndividualTransfer()) state.value.sum.incomeTypeCode?.key else null,
                paymentType = PaymentType.REQUISITES,
                intentId = intentId
            )
            // paymentId selects the payment on the server that this body creates or updates.
            val response = api.updatePayment(id = paymentId, body = body)
            if (response.isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.headers()
                val body: Any? = success.data
                // Transformable bodies map to domain objects, raw bodies are passed as a stream
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (Pair::class) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                } as Pair<PaymentOperation, CommissionToken>
                Result.Success(data)
            } else {
                Result.Error(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
        if (result is Result.Success) {
            // The event carries one detail holding the single returned payment, with
            // commissionFromSameAccount always true here.
            val paymentList = arrayListOf(Event.PaymentsToSign.PaymentsDetail(
                payments = arrayListOf(result.data.first),
                accountName = accountName,
                accountNumber = srcAccount,
                commissionFromSameAccount = true,
            ))
            val event = Event.PaymentsToSign(details = paymentList)
            // This is the only use of analytics, so the gateway is resolved here on the first
            // success.
            analytics.describeEvent(event)

            // Here the state is updated by a plain read, copy and assignment, not a
            // compare-and-set loop. All four parts are marked unchanged, the intent, payment and
            // commission amount are stored, and isValidated is cleared.
            state.value = state.value.copy(
                receiver = state.value.receiver.copy(isChanged = false),
                bank = state.value.bank.copy(isChanged = false),
                sum = state.value.sum.copy(isChanged = false),
                sending = state.value.sending.copy(
                    intentId = intentId,
                    payment = result.data.first as PaymentOperation.RequisitesPayment,
                    commission = result.data.second.amount,
                    isValidated = false,
                    isChanged = false
                )
            )
        }
        if (result is Result.Error) {
            val error = result.error
            val errors = error.errors
            if (error is Error.Restrictions) {
                errors.add(error)

                // On restrictions, the payment comes from the error data through a safe cast, so
                // it is null when absent or of another kind. The commission is cleared, and
                // sending.isChanged keeps its earlier value because it is not set here.
                state.value = state.value.copy(
                    receiver = state.value.receiver.copy(isChanged = false),
                    bank = state.value.bank.copy(isChanged = false),
                    sum = state.value.sum.copy(isChanged = false),
                    sending = state.value.sending.copy(
                        intentId = intentId,
                        payment = error.data?.payment?.transform() as? PaymentOperation.RequisitesPayment,
                        commission = null,
                        isValidated = false
                    )
                )
            }

            // Handled exactly as in calculateCommission: the sum is refreshed from the requisites
            // carried by the error, if there are any.
            if (error is Error.ValidationError) {
                errors.add(error)

                val data = error.transform().second
                if (data != null) {
                    val requisites = data as ValidationData.Requisites
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(current, current.copy(sum = current.sum.addClientIncomeTypeCode(requisites))))
                }
            }
        }
        return result
    }

    override suspend fun requestOtp(
        srcAccount: String,
        paymentTokens: List<String>,
        commissionToken: String,
        intentId: String,
        isSinglePayment: Boolean,
    ): Result<ConfirmationData> {
        return try {
            // A single payment sends only the first token and ignores the rest. An empty list
            // makes first() throw NoSuchElementException, which the catch below turns into a
            // result.
            val response = if (isSinglePayment) {
                val body = RequestOtpSingleBody(
                    account = srcAccount,
                    paymentToken = paymentTokens.first(),
                    commissionToken = commissionToken,
                    intentId = intentId
                )
                api.requestSingleOtp(body = body)
            } else {
                // A batch wraps each token in PaymentToken in list order.
                val body = RequestOtpBody(
                    account = srcAccount,
                    payments = paymentTokens.map(::PaymentToken),
                    commissionToken = commissionToken,
                    intentId = intentId
                )
                api.requestOtp(body = body)
            }
            if (response.isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.headers()
                val body: Any? = success.data
                // Transformable bodies map to domain objects, raw bodies are passed as a stream
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (ConfirmationData::class) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                } as ConfirmationData
                Result.Success(data)
            } else {
                Result.Error(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun sendPaymentTokens(
        srcAccount: String,
        paymentTokens: List<String>,
        intentId: String,
        commissionToken: String,
        code: String,
        isSingleTransfer: Boolean
    ): Result<List<Operation>> {
        return try {
            // The same split as in requestOtp: a single transfer sends only the first token, and
            // an empty list throws inside the try. code is forwarded unchanged in both bodies.
            val response = if (isSingleTransfer) {
                api.sendSinglePayment(
                    body = SendSingleBody(
                        account = srcAccount,
                        paymentToken = paymentTokens.first(),
                        intentId = intentId,
                        commissionToken = commissionToken,
                        code = code
                    )
                )
            } else {
                api.sendPayments(
                    body = SendBody(
                        account = srcAccount,
                        payments = paymentTokens.map(::PaymentToken),
                        intentId = intentId,
                        commissionToken = commissionToken,
                        code = code
                    )
                )
            }
            if (response.isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.headers()
                val body: Any? = success.data
                // Transformable bodies map to domain objects, raw bodies are passed as a stream
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (List::class) {
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                } as List<Operation>
                Result.Success(data)
            } else {
                Result.Error(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }

    override suspend fun deletePayments(paymentIds: List<String>): Result<Unit> {
        return try {
            val response = api.deletePayments(body = DeletePaymentsBody(paymentsIds = paymentIds))
            if (response.isSuccessful) {
                val success = Result.Success(response.body())
                val headers = response.headers()
                val body: Any? = success.data
                // Transformable bodies map to domain objects, raw bodies are passed as a stream
                val data = when (body) {
                    is Transformer<*> -> body.transform()
                    is ResponseBody -> when (Unit::class) {
                        // Unit is the compared class here, so a null or raw body ends as Unit, the
                        // cast succeeds, and the result is Result.Success(Unit).
                        InputStream::class -> body.byteStream()
                        Pair::class -> Pair(body.byteStream(), headers.toMap())
                        else -> Unit
                    }
                    else -> Unit
                } as Unit
                Result.Success(data)
            } else {
                Result.Error(mapResponseError(response))
            }
        } catch (e: Exception) {
            classifyException(e)
        }
    }
}
