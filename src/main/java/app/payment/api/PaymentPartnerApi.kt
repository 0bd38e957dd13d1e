package app.payment.api

import app.crypto.result.Result
import app.events.model.CommissionToken
import app.events.model.PaymentOperation
import app.payment.model.PaymentData
import app.payment.model.ReceiverData
import app.payment.model.StringPairParcel
import app.payment.model.TransferDetails
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The budget (tax) payment being filled in and its back-end calls. PaymentRepositoryImpl implements
 * it: state is the form, primaryItems / secondaryItems / tertiaryItems are the tax payer statuses,
 * reasons and document types the last validation offered, errors its validation errors. Every
 * call comes back as a Result.
 */
interface PaymentPartnerApi {

    val state: MutableStateFlow<PaymentData>

    val primaryItems: ArrayList<StringPairParcel>

    val secondaryItems: ArrayList<StringPairParcel>

    val tertiaryItems: ArrayList<StringPairParcel>

    val errors: ArrayList<ValidationError>

    fun removeError(error: ValidationError)

    suspend fun fetchReceiverData(partnerType: PartnerType?): Result<ReceiverData>

    suspend fun fetchTreasuryData(treasuryUin: String): Result<TransferDetails>

    suspend fun validatePayment(payerAccount: String): Result<ValidationData>

    suspend fun createPayment(
        intentId: String,
        payerAccount: String,
        partner: String,
        paymentId: String
    ): Result<Pair<PaymentOperation, CommissionToken>>

    suspend fun fetchCommissionToken(amount: Double?, accountNumber: String, intentId: String): Result<CommissionToken>

    suspend fun replenish(commission: Double?, pin: String, ensNumber: String, payerAccountId: String): Result<Operation>

    suspend fun fetchCounterParties(account: String): Result<List<CounterParty>>

    suspend fun validateCommission(
        account: String,
        payerAccount: String,
        amount: String,
    ): Result<Pair<CommissionToken, ValidationData.Budget>>

    suspend fun searchUin(payerIp: String, payerInn: String?): Result<PaymentOperation>

    fun clear()
}
