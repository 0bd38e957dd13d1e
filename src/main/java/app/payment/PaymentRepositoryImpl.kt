/*
 * Keeps a single tax payment form in shared state and runs the server calls that fill, validate
 * and save it. Every network method follows the same pattern. A successful response is unwrapped
 * by transformBody, a non-success response becomes a Failure through mapResponseError, and a
 * thrown exception goes to classifyException. The form lives in cache.configState as PaymentData
 * blocks (receiver, treasury, payer, details, sum, sending), and four cache lists hold option and
 * error lists. The expected flow is: fetchReceiverData and fetchTreasuryData fill receiver and
 * bank fields, validatePayment posts the whole form and writes server values and option lists
 * back, createPayment saves it and records the sending data, and clear resets everything.
 */
package app.payment

import app.api.PaymentApi
import app.events.model.CommissionToken
import app.events.model.PaymentOperation
import app.events.model.PaymentOperation.TaxesPayment
import app.gateway.EventGateway
import app.network.errors.ErrorMapper
import transform.Transformer
import app.payment.api.PaymentPartnerApi
import app.payment.model.PaymentData
import app.payment.model.ReceiverData
import app.payment.model.TransferDetails
import app.payment.model.StringPairParcel
import app.settings.store.SettingsStore
import app.crypto.result.Result
import app.payment.model.PaymentData.Details
import app.payment.model.PaymentData.Payer
import app.payment.model.PaymentData.Receiver
import app.payment.model.PaymentData.Sending
import app.payment.model.PaymentData.Sum
import app.payment.model.PaymentData.Treasury
import com.qualeto.android.data.network.body.payment.budget.CreateOrUpdatePaymentBody
import com.qualeto.android.data.network.body.payment.budget.ValidationBody
import com.qualeto.android.data.network.body.payment.ens.ReplenishBody
import com.qualeto.android.data.network.body.payment.ens.SearchUinBody
import com.qualeto.android.data.network.body.payment.other.SuggestionPartyBody
import com.qualeto.android.data.network.body.payment.requisites.CommissionSingleBody
import com.qualeto.android.data.network.response.event.signature.PaymentType
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response
import java.io.InputStream

/**
 * Repository over PaymentApi. It holds no form data of its own: every read and write goes through
 * the SettingsStore passed in. The JsonAdapter is handed to ErrorMapper, which supplies the
 * inherited mapResponseError and classifyException used by every request method.
 */
internal class PaymentRepositoryImpl(
    private val api: PaymentApi,
    private val cache: SettingsStore,
    adapter: JsonAdapter<Error>,
) : ErrorMapper(adapter), PaymentPartnerApi, KoinComponent {

    /**
     * The getter reads cache.configState on each access. mergeValidation reads the currently
     * chosen taxpayer status through it.
     */
    override val state: MutableStateFlow<PaymentData> get() = cache.configState
    /**
     * Koin resolves this lazily on first use, and only createPayment uses it, after a successful
     * save.
     */
    private val eventGateway: EventGateway by inject()

    /**
     * Taxpayer status options. applyValidationLists refills this list from
     * availableTaxPayerStatus.
     */
    override val primaryItems: ArrayList<StringPairParcel> get() = cache.pendingItems
    /**
     * Reason options. applyValidationLists refills this list from availableReasons.
     */
    override val secondaryItems: ArrayList<StringPairParcel> get() = cache.processedItems
    /**
     * Document type options. applyValidationLists refills this list from availableDocumentTypes,
     * and validatePayment stores its size in details.documentTypesSize.
     */
    override val tertiaryItems: ArrayList<StringPairParcel> get() = cache.failedItems

    /**
     * Validation errors from the last validatePayment whose response carried an error list. clear
     * empties it.
     */
    override val errors: ArrayList<ValidationError> get() = cache.retryItems

    /**
     * ArrayList.remove drops the first element equal to error. If no element matches, the list is
     * left unchanged.
     */
    override fun removeError(error: ValidationError) {
        cache.retryItems.remove(error)
    }

    // Unwraps a successful body: DTOs are transformed, raw bodies are exposed as a stream (optionally with headers)
    private inline fun <reified T> Response<*>.transformBody(): T {
        // A successful response with no body gives null here, which falls through to the Unit
        // branch.
        val body = body()
        // Transformer is checked first, so the InputStream and Pair branches apply only to raw
        // ResponseBody results.
        val transformed: Any? = when (body) {
            is Transformer<*> -> body.transform()
            is ResponseBody -> when {
                // The stream reads straight from the open OkHttp body, so the caller must read and
                // close it.
                T::class == InputStream::class -> body.byteStream()
                // Only the class Pair is compared, so transformBody<Pair<A, B>>() on a raw body
                // returns Pair(stream, header map) whatever A and B are.
                T::class == Pair::class -> Pair(body.byteStream(), headers().toMap())
                else -> Unit
            }
            else -> Unit
        }
        // T is reified, so this cast is checked at runtime. If a Unit result is cast to any other
        // T, it throws ClassCastException, and every caller's try block hands that to
        // classifyException.
        return transformed as T
    }

    /**
     * Looks up receiver data for a partner type. On success it copies the data into the receiver
     * and treasury blocks and enables the payer block.
     */
    override suspend fun fetchReceiverData(
        partnerType: PartnerType?,
    ): Result<ReceiverData> {
        val currentState = cache.configState

        val result: Result<ReceiverData> = try {
            // The query value is the enum constant's name lowercased, so a constant named ABC is
            // sent as "abc". A null partnerType sends null.
            val partnerTypeParam = partnerType?.name?.lowercase()
            val response = api.getBudgetReceiver(partnerTypeParam)

            when {
                response.isSuccessful -> {
                    Result.Success(response.transformBody<ReceiverData>())
                }
                else -> {
                    val localError = mapResponseError(response)
                    Result.Failure(localError)
                }
            }
        } catch (cause: Exception) {
            classifyException(cause)
        }

        // On failure the form state is left untouched and the Failure is returned as is.
        if (result !is Result.Success) {
            return result
        }

        val data = result.data
        // A StateFlow's replayCache holds exactly its current value, so this is the same snapshot
        // as currentState.value.
        val payment = currentState.replayCache.first()
        // Emitting on a MutableStateFlow sets its value. The receiver is marked unchanged, while
        // the treasury is marked changed, and all three blocks are enabled.
        currentState.emit(
            payment.copy(
                receiver = currentState.value.receiver.copy(
                    partnerType = partnerType,
                    dstName = data.dstName,
                    dstInn = data.dstInn,
                    dstKpp = data.dstKpp,
                    okato = data.okato,
                    isChanged = false,
                    isEnabled = true,
                ),
                treasury = currentState.value.treasury.copy(
                    dstAccount = data.dstAccount,
                    dstBankName = data.dstBankName,
                    dstBic = data.dstBic,
                    dstBankCs = data.dstBankCs,
                    isChanged = true,
                    isEnabled = true,
                ),
                payer = currentState.value.payer.copy(isEnabled = true),
            )
        )

        return result
    }

    /**
     * Looks up bank data by treasuryUin. Unlike fetchReceiverData, this method also records a
     * failure in the state.
     */
    override suspend fun fetchTreasuryData(
        treasuryUin: String,
    ): Result<TransferDetails> {
        val currentState = cache.configState

        val result: Result<TransferDetails> = try {
            val response = api.getTreasury(treasuryUin)
            when {
                response.isSuccessful -> {
                    Result.Success(response.transformBody<TransferDetails>())
                }
                else -> {
                    val localError = mapResponseError(response)
                    Result.Failure(localError)
                }
            }
        } catch (cause: Exception) {
            classifyException(cause)
        }

        if (result !is Result.Success) {
            // On failure only the treasury's isErrorState is set. The treasury's earlier field
            // values stay as they were.
            currentState.value = currentState.value.copy(
                treasury = currentState.value.treasury.copy(
                    isErrorState = true,
                )
            )
            return result
        }

        val data = result.data
        val payment = currentState.replayCache.first()
        // dstAccount is filled from the treasuryUin argument, and the bank name, BIC and
        // correspondent fields come from the response. The error flag is cleared and the treasury
        // is marked changed.
        currentState.emit(
            payment.copy(
                treasury = payment.treasury.copy(
                    dstAccount = treasuryUin,
                    dstBankName = data.dstBankName,
                    dstBic = data.dstBic,
                    dstBankCs = data.dstBankCs,
                    isErrorState = false,
                    isChanged = true,
                ),
                payer = payment.payer.copy(isEnabled = true),
            )
        )

        return result
    }

    /**
     * Sends the whole form for server validation. On success it writes normalized values, option
     * lists and any validation errors back into the cache.
     */
    override suspend fun validatePayment(
        payerAccount: String,
    ): Result<ValidationData> {
        val currentState = cache.configState

        val result: Result<ValidationData> = try {
            // Receiver INN, KPP and name are sent as "" when null, while the treasury fields are
            // passed as they are. When forThirdPerson is true, the third-person INN, KPP and name
            // replace the payer's own. documentType is sent only when isOtherDocumentGiven is
            // true.
            val body = currentState.value.let { payment ->
                ValidationBody(
                    srcAccount = payerAccount,
                    // receiver
                    dstInn = payment.receiver.dstInn ?: "",
                    dstKpp = payment.receiver.dstKpp ?: "",
                    dstOkato = payment.receiver.okato,
                    dstName = payment.receiver.dstName ?: "",
                    // treasury
                    dstBankName = payment.treasury.dstBankName,
                    dstBic = payment.treasury.dstBic,
                    dstBankCs = payment.treasury.dstBankCs,
                    dstAccount = payment.treasury.dstAccount,

                    // payer
                    taxPayerStatus = payment.payer.currentTaxPayerStatus()?.first,
                    forThirdPerson = payment.payer.forThirdPerson,
                    srcInn = if (payment.payer.forThirdPerson == true) payment.payer.srcInnForThirdPerson else payment.payer.srcInn,
                    srcKpp = if (payment.payer.forThirdPerson == true) payment.payer.srcKppForThirdPerson else payment.payer.srcKpp,
                    srcName = if (payment.payer.forThirdPerson == true) payment.payer.srcNameForThirdPerson else payment.payer.srcName,

                    // requisites details
                    uin = payment.details.uin,
                    kbk = payment.details.kbk,
                    reason = payment.details.reason?.first,
                    taxPeriod = payment.details.taxPeriod107,
                    taxNumber = payment.details.taxNumber108,
                    documentType = if (payment.details.isOtherDocumentGiven == true) payment.details.documentType108?.first else null,
                    taxDate = payment.details.taxDate,

                    // sum
                    amount = payment.sum.amount,
                    purpose = payment.sum.purpose?.trim(),
                )
            }

            val response = api.validateBudgetPayment(body)

            when {
                response.isSuccessful -> {
                    Result.Success(response.transformBody<ValidationData>())
                }
                else -> {
                    val localError = mapResponseError(response)
                    Result.Failure(localError)
                }
            }
        } catch (cause: Exception) {
            classifyException(cause)
        }

        // Failures are returned without changing the form state.
        if (result is Result.Success) {
            val validationData = result.data

            // A successful response here must carry a Budget payload. The cast is outside the try
            // block, so any other kind of payload throws to the caller instead of becoming a
            // Failure.
            val data = validationData.data as ValidationData.Budget

            // This runs before the update so that documentTypesSize below reads the count of the
            // newly filled document type list.
            applyValidationLists(data)

            // Every block is marked unchanged and sending.isValidated is set. receiver.partnerType
            // and details.partnerType both take the server's value.
            currentState.update { payment ->
                payment.copy(
                    receiver = payment.receiver.copy(
                        partnerType = data.partnerType,
                        isChanged = false,
                    ),
                    treasury = payment.treasury.copy(
                        dstAccount = data.dstAccount,
                        dstBankName = data.dstBankName,
                        dstBic = data.dstBic,
                        dstBankCs = data.dstBankCs,
                        isChanged = false,
                    ),
                    payer = mergeValidation(payment.payer, data),
                    details = payment.details.copy(
                        partnerType = data.partnerType,
                        reason = data.availableReasons?.firstOrNull {
                            // The previously chosen reason code is kept if it is offered,
                            // otherwise the server's reason is used. Example: with options "01"
                            // and "02", no prior choice and data.reason "02", the result is the
                            // "02" entry. With a prior choice of "05", the result is null, because
                            // the server value only applies when nothing is chosen.
                            it.first == (currentState.value.details.reason?.first ?: data.reason)
                        },
                        documentType108 = data.availableDocumentTypes?.firstOrNull {
                            // Document type uses the same rule: the current choice wins, the
                            // server's documentType applies only when nothing is chosen, and an
                            // unoffered choice gives null.
                            it.first == (currentState.value.details.documentType108?.first ?: data.documentType)
                        },
                        documentTypesSize = cache.failedItems.size,
                        isChanged = false,
                    ),
                    sum = payment.sum.copy(isChanged = false),
                    sending = payment.sending.copy(isValidated = true),
                )
            }

            val validationErrors = validationData.errors
            // A null error list leaves the previous errors in place. A non-null list, even an
            // empty one, replaces them.
            if (validationErrors != null) {
                cache.retryItems.clear()
                cache.retryItems.addAll(validationErrors)
            }
        }

        return result
    }

    /**
     * Saves the form as the existing payment paymentId. On success it announces the payment for
     * signing, and on Restrictions or ValidationError failures it updates state.
     */
    override suspend fun createPayment(
        intentId: String,
        payerAccount: String,
        partner: String,
        paymentId: String
    ): Result<Pair<PaymentOperation, CommissionToken>> {
        val currentState = cache.configState

        val result: Result<Pair<PaymentOperation, CommissionToken>> = try {
            // Unlike validatePayment, every bank and receiver string and taxDate default to ""
            // here. purpose is trimmed, and paymentType is always TAXES.
            val body = currentState.value.let {
                CreateOrUpdatePaymentBody(
                    amount = it.sum.amount,
                    documentType = if (it.details.isOtherDocumentGiven == true) it.details.documentType108?.first else null,
                    dstAccount = it.treasury.dstAccount ?: "",
                    dstBankCs = it.treasury.dstBankCs ?: "",
                    dstBankName = it.treasury.dstBankName ?: "",
                    dstBic = it.treasury.dstBic ?: "",
                    dstInn = it.receiver.dstInn ?: "",
                    dstKpp = it.receiver.dstKpp ?: "",
                    dstName = it.receiver.dstName ?: "",
                    forThirdPerson = it.payer.forThirdPerson,
                    intentId = intentId,
                    kbk = it.details.kbk,
                    dstOkato = it.receiver.okato ?: "",
                    paymentType = PaymentType.TAXES.value,
                    purpose = it.sum.purpose?.trim() ?: "",
                    reason = it.details.reason?.first,
                    srcAccount = payerAccount,
                    srcInn = if (it.payer.forThirdPerson == true) it.payer.srcInnForThirdPerson else it.payer.srcInn,
                    srcKpp = if (it.payer.forThirdPerson == true) it.payer.srcKppForThirdPerson else it.payer.srcKpp,
                    srcName = if (it.payer.forThirdPerson == true) it.payer.srcNameForThirdPerson else it.payer.srcName,
                    taxDate = it.details.taxDate ?: "",
                    taxNumber = it.details.taxNumber108,
                    taxPayerStatus = it.payer.currentTaxPayerStatus()?.first,
                    taxPeriod = it.details.taxPeriod107,
                    uin = it.details.uin,
                )
            }

            val response = api.updatePayment(
                paymentId,
                body
            )

            when {
                response.isSuccessful -> {
                    Result.Success(response.transformBody<Pair<PaymentOperation, CommissionToken>>())
                }
                else -> {
                    val localError = mapResponseError(response)
                    Result.Failure(localError)
                }
            }
        } catch (cause: Exception) {
            classifyException(cause)
        }

        if (result is Result.Success) {
            val data = result.data
            // Publishes one PaymentsToSign event holding a single detail with the saved operation,
            // partner and payer account.
            eventGateway.describeEvent(
                Event.PaymentsToSign(
                    arrayListOf(
                        Event.PaymentsToSign.Detail(arrayListOf(data.first), partner, payerAccount, true)
                    )
                )
            )
            // Every block is marked unchanged and isValidated is reset: the next Send sends this
            // saved payment (a new validation has it saved again first).
            currentState.value = currentState.value.copy(
                receiver = currentState.value.receiver.copy(isChanged = false),
                treasury = currentState.value.treasury.copy(isChanged = false),
                payer = currentState.value.payer.copy(isChanged = false),
                details = currentState.value.details.copy(isChanged = false),
                sum = currentState.value.sum.copy(isChanged = false),
                sending = currentState.value.sending.copy(
                    intentId = intentId,
                    payment = data.first as TaxesPayment,
                    commission = data.second.amount,
                    isValidated = false,
                ),
            )
        }

        // Only Restrictions and ValidationError change anything. Any other Failure is returned
        // with the state untouched.
        if (result is Result.Failure) {
            val error = result.error
            val errorList = error.errors
            if (error is Error.Restrictions) {
                // The error object is appended to its own errors list, so callers that read that
                // list also see this error.
                errorList.add(error)
                // The same reset as on success, but the payment comes from the error payload. The
                // safe cast gives null when that payload is missing or is not a TaxesPayment, and
                // commission is cleared.
                currentState.value = currentState.value.copy(
                    receiver = currentState.value.receiver.copy(isChanged = false),
                    treasury = currentState.value.treasury.copy(isChanged = false),
                    payer = currentState.value.payer.copy(isChanged = false),
                    details = currentState.value.details.copy(isChanged = false),
                    sum = currentState.value.sum.copy(isChanged = false),
                    sending = currentState.value.sending.copy(
                        intentId = intentId,
                        payment = error.data?.payment?.transform() as PaymentOperation? as? TaxesPayment,
                        commission = null,
                        isValidated = false,
                    ),
                )
            }
            // The error's validation payload only refills the option lists. Unlike
            // validateCommission, the payer block is not merged here.
            if (error is Error.ValidationError) {
                errorList.add(error)
                // The second element of the error's transform result carries validation data. When
                // it is null, the lists keep their old contents.
                val data = error.transform().second
                if (data != null) {
                    applyValidationLists(data as ValidationData.Budget)
                }
            }
        }

        return result
    }

    /**
     * Requests a commission token for an account, amount and intent. It does not touch the form
     * state.
     */
    override suspend fun fetchCommissionToken(
        amount: Double?,
        accountNumber: String,
        intentId: String
    ): Result<CommissionToken> {
        return try {
            val response = api.getEnsRestrictions(accountNumber, amount, intentId)

            when {
                response.isSuccessful -> {
                    Result.Success(response.transformBody<CommissionToken>())
                }
                else -> {
                    val localError = mapResponseError(response)
                    Result.Failure(localError)
                }
            }
        } catch (cause: Exception) {
            classifyException(cause)
        }
    }

    /**
     * Posts a replenishment and returns the resulting Operation. The pin is passed through in the
     * body without being stored.
     */
    override suspend fun replenish(
        commission: Double?,
        pin: String,
        ensNumber: String,
        payerAccountId: String
    ): Result<Operation> {
        return try {
            // The arguments go to ReplenishBody positionally in the order ensNumber, pin,
            // commission, payerAccountId.
            val body = ReplenishBody(ensNumber, pin, commission, payerAccountId)
            val response = api.replenishEns(body)

            when {
                response.isSuccessful -> {
                    Result.Success(response.transformBody<Operation>())
                }
                else -> {
                    val localError = mapResponseError(response)
                    Result.Failure(localError)
                }
            }
        } catch (cause: Exception) {
            classifyException(cause)
        }
    }

    /**
     * Fetches counterparty suggestions for an account. It does not touch the form state.
     */
    override suspend fun fetchCounterParties(
        account: String
    ): Result<List<CounterParty>> {
        return try {
            val body = SuggestionPartyBody(account, null, null, 20)
            val response = api.suggestCounterParties(body)

            when {
                response.isSuccessful -> {
                    Result.Success(response.transformBody<List<CounterParty>>())
                }
                else -> {
                    val localError = mapResponseError(response)
                    Result.Failure(localError)
                }
            }
        } catch (cause: Exception) {
            classifyException(cause)
        }
    }

    /**
     * Calculates a commission together with budget validation data. On success and on the two
     * known error types, it merges the payer and refills the option lists.
     */
    override suspend fun validateCommission(
        account: String,
        payerAccount: String,
        amount: String,
    ): Result<Pair<CommissionToken, ValidationData.Budget>> {
        val currentState = cache.configState

        val result: Result<Pair<CommissionToken, ValidationData.Budget>> = try {
            val body = CommissionSingleBody(account, payerAccount, amount)
            val response = api.calculateSingleCommission(body)

            when {
                response.isSuccessful -> {
                    Result.Success(response.transformBody<Pair<CommissionToken, ValidationData.Budget>>())
                }
                else -> {
                    val localError = mapResponseError(response)
                    Result.Failure(localError)
                }
            }
        } catch (cause: Exception) {
            classifyException(cause)
        }

        if (result is Result.Success) {
            val validationData = result.data.second as ValidationData.Budget

            // The payer is merged before the lists are refilled. mergeValidation reads only its
            // arguments and the chosen status in state, so this order is not tied to the lists.
            currentState.update { it.copy(payer = mergeValidation(it.payer, validationData)) }

            applyValidationLists(validationData)
        }

        if (result is Result.Failure) {
            val error = result.error
            val errorList = error.errors
            // For a ValidationError, the payload comes from the error's transform result and must
            // be a Budget for this cast to succeed.
            if (error is Error.ValidationError) {
                errorList.add(error)
                val data = error.transform().second
                if (data != null) {
                    val validationData = data as ValidationData.Budget
                    currentState.update { it.copy(payer = mergeValidation(it.payer, validationData)) }
                    applyValidationLists(validationData)
                }
            }
            // For Restrictions, the budget payload is converted with transform(). A missing
            // payload leaves both the payer and the lists as they were.
            if (error is Error.Restrictions) {
                errorList.add(error)
                val data = error.data?.budget
                if (data != null) {
                    val validationData = data.transform()
                    currentState.update { it.copy(payer = mergeValidation(it.payer, validationData)) }
                    applyValidationLists(validationData)
                }
            }
        }

        return result
    }

    /**
     * Replaces all three option lists from one validation payload. A null source list clears its
     * target instead of keeping stale options.
     */
    private fun applyValidationLists(validationData: ValidationData.Budget) {
        val pendingOptions = validationData.availableTaxPayerStatus ?: emptyList()
        val processedOptions = validationData.availableReasons ?: emptyList()
        val failedOptions = validationData.availableDocumentTypes ?: emptyList()

        // Each list is cleared and refilled in place rather than reassigned.
        cache.pendingItems.also {
            it.clear()
            it.addAll(pendingOptions)
        }

        cache.processedItems.also {
            it.clear()
            it.addAll(processedOptions)
        }

        cache.failedItems.also {
            it.clear()
            it.addAll(failedOptions)
        }
    }

    /**
     * Searches for a payment by the given payer data and returns the found operation. It does not
     * touch the form state.
     */
    override suspend fun searchUin(
        payerIp: String,
        payerInn: String?,
    ): Result<PaymentOperation> {
        return try {
            val body = SearchUinBody(payerIp, payerInn)
            val response = api.searchByUin(body)

            when {
                response.isSuccessful -> {
                    Result.Success(response.transformBody<PaymentOperation>())
                }
                else -> {
                    val localError = mapResponseError(response)
                    Result.Failure(localError)
                }
            }
        } catch (cause: Exception) {
            classifyException(cause)
        }
    }

    /**
     * Resets the form: it empties the three option lists and the error list, then replaces the
     * state with fresh default blocks.
     */
    override fun clear() {
        val currentState = cache.configState

        cache.pendingItems.clear()
        cache.processedItems.clear()
        cache.failedItems.clear()
        cache.retryItems.clear()

        currentState.value = PaymentData(
            receiver = Receiver(),
            treasury = Treasury(),
            payer = Payer(),
            details = Details(),
            sum = Sum(),
            sending = Sending(),
        )
    }

    /**
     * Builds the payer block from validation data. Exactly one set of fields is filled: the own
     * status, or the third-person status and details. The own INN, KPP and name are filled either
     * way.
     */
    private fun mergeValidation(
        currentPayer: Payer,
        item: ValidationData.Budget,
    ): Payer {
        // Third-person mode is taken from item.forThirdPerson. It decides which set of payer fields
        // below gets values.
        val thirdPerson = item.forThirdPerson

        // The account's tax status is used only as a fallback when no status is chosen and the
        // payer INN is blank.
        val taxHint = item.sourceAccountData.taxStatus

        // The selected status wins; otherwise the hint applies only while the payer INN is still empty
        val taxPayerStatus = item.availableTaxPayerStatus?.firstOrNull {
            // Example: with no status chosen and a blank srcInn, the hint's entry is picked. With
            // no status chosen and srcInn set, the lookup key is null, so normally nothing
            // matches. In third-person mode, takeUnless forces the result to null.
            it.first == (state.value.payer.currentTaxPayerStatus()?.first ?: when {
                !currentPayer.srcInn.isNullOrBlank() -> null
                else -> taxHint
            })
        }.takeUnless { thirdPerson }
        // The own INN, KPP and name always come from the source account data, whatever the
        // third-person mode.
        val srcInn = item.sourceAccountData.inn
        val srcKpp = item.sourceAccountData.kpp
        val srcName = item.sourceAccountData.name

        // The fallback here is item.taxPayerStatus rather than the account hint, and it applies
        // only while srcInnForThirdPerson is blank.
        val taxPayerStatusForThirdPerson = item.availableTaxPayerStatus?.firstOrNull {
            it.first == (state.value.payer.currentTaxPayerStatus()?.first ?: when {
                !currentPayer.srcInnForThirdPerson.isNullOrBlank() -> null
                else -> item.taxPayerStatus
            })
        }.takeIf { thirdPerson }
        // Outside third-person mode, this and the next two values are null, so switching the mode
        // off clears any stored third-person details.
        val srcInnForThirdPerson =
            item.srcInn.takeIf { thirdPerson }
        val srcKppForThirdPerson =
            item.srcKpp.takeIf { thirdPerson }
        val srcNameForThirdPerson =
            item.srcName.takeIf { thirdPerson }

        // The merged payer is marked unchanged because its values now match what the server
        // returned.
        return currentPayer.copy(
            forThirdPerson = thirdPerson,
            taxPayerStatus = taxPayerStatus,
            srcInn = srcInn,
            srcKpp = srcKpp,
            srcName = srcName,
            taxPayerStatusForThirdPerson = taxPayerStatusForThirdPerson,
            srcInnForThirdPerson = srcInnForThirdPerson,
            srcKppForThirdPerson = srcKppForThirdPerson,
            srcNameForThirdPerson = srcNameForThirdPerson,
            isChanged = false,
        )
    }

}
