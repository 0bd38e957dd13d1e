package app.payment

import app.events.model.PaymentOperation
import app.payment.model.PaymentData as ModelPaymentData
import com.qualeto.android.domain.entity.payment.PartnerType

/**
 * Only the receiver, the bank requisites and the source account are carried over. Payer, details
 * and sending go out with defaults.
 */
fun PaymentData.toRequest(
    type: PartnerType
): ModelPaymentData {
    val receiver = receiver
    val bank = bank
    // The receiver counts as changed when no destination account is set. Null, "" and "  " all
    // give true.
    val account = bank.dstAccount
    val sum = sum
    return ModelPaymentData(
        ModelPaymentData.Receiver(
            partnerType = type,
            dstName = receiver.dstName,
            dstInn = receiver.dstInn,
            dstKpp = receiver.dstKpp,
            isChanged = account.isNullOrBlank()
        ),
        ModelPaymentData.Treasury(
            dstAccount = bank.dstAccount,
            dstBankName = bank.dstBankName,
            dstBic = bank.dstBic,
            dstBankCs = bank.dstBankCs
        ),
        ModelPaymentData.Payer(),
        ModelPaymentData.Details2(),
        ModelPaymentData.Sum(
            accountId = sum.accountId,
            accountNumber = sum.accountNumber
        ),
        ModelPaymentData.Sending()
    )
}

/**
 * Prefills a form to edit an existing payment. Every section is enabled and unchanged, so
 * hasChanges() starts false. The payment itself is kept in sending.payment. Only the income type
 * key is copied. vatId, account types and the code object stay null.
 */
fun PaymentOperation.RequisitesPayment.toSum(
    accountId: String?,
    accountNumber: String?
): PaymentData {
    return PaymentData(
        receiver = PaymentData.Receiver(
            dstName = dstName,
            dstInn = dstInn,
            dstKpp = dstKpp,
            isCounterpartyVerificationRequired = true,
            isChanged = false,
            isEnabled = true
        ),
        bank = PaymentData.Bank(
            dstBankName = dstBankName,
            dstBic = dstBic,
            dstBankCs = dstBankCs,
            dstBankIcon = partnerBankIcon,
            dstAccount = dstAccount,
            isChanged = false,
            isEnabled = true
        ),
        sum = PaymentData.Sum(
            accountId = accountId,
            accountNumber = accountNumber,
            amount = amountObject.value,
            purpose = paymentPurpose,
            incomeTypeCodeKey = incomeTypeCode,
            isChanged = false,
            isEnabled = true
        ),
        sending = PaymentData.Sending(payment = this, isEditPayment = true, isChanged = false, isEnabled = true)
    )
}
