/*
 * Converts between the form's PaymentData and other payment models. toRequest builds a model
 * PaymentData from the receiver, bank and sum sections and leaves payer, details and sending at
 * their defaults. toSum rebuilds a form from an existing requisites payment so it can be edited.
 */
package app.payment

import app.events.model.PaymentOperation
import app.payment.model.PaymentData as ModelPaymentData
import com.qualeto.android.domain.entity.payment.PartnerType

fun PaymentData.toRequest(
    type: PartnerType
): ModelPaymentData {
    val receiver = receiver
    val bank = bank
    val account = bank.account
    val sum = sum
    // The receiver is marked changed only when the bank account is null or blank. Only the account
    // id and account number reach the model sum, so amount and purpose are dropped.
    return ModelPaymentData(
        ModelPaymentData.Receiver(
            partnerType = type,
            dstName = receiver.name,
            dstInn = receiver.inn,
            dstKpp = receiver.kpp,
            isChanged = account.isNullOrBlank()
        ),
        ModelPaymentData.Treasury(
            dstAccount = bank.account,
            dstBankName = bank.name,
            dstBic = bank.bic,
            dstBankCs = bank.code
        ),
        ModelPaymentData.Payer(),
        ModelPaymentData.Details(),
        ModelPaymentData.Sum(
            accountId = sum.accountId,
            accountNumber = sum.accountNumber
        ),
        ModelPaymentData.Sending()
    )
}

/**
 * The caller supplies the source account because the payment's fields describe only the
 * destination. The income type code goes to incomeTypeCodeKey, not to the incomeTypeCode object.
 */
fun PaymentOperation.RequisitesPayment.toSum(
    accountId: String?,
    accountNumber: String?
): PaymentData {
    // Every section comes back enabled and unchanged, with counterparty verification required. The
    // source payment is kept in sending with isEditPayment set.
    return PaymentData(
        receiver = PaymentData.Receiver(
            name = dstName,
            inn = dstInn,
            kpp = dstKpp,
            isCounterpartyVerificationRequired = true,
            isChanged = false,
            isEnabled = true
        ),
        bank = PaymentData.Bank(
            name = dstBankName,
            bic = dstBic,
            code = dstBankCs,
            icon = partnerBankIcon,
            account = dstAccount,
            isChanged = false,
            isEnabled = true
        ),
        sum = PaymentData.Sum(
            accountId = accountId,
            accountNumber = accountNumber,
            amount = amountObject.value,
            purpose = purpose,
            incomeTypeCodeKey = incomeTypeCode,
            isChanged = false,
            isEnabled = true
        ),
        sending = PaymentData.Sending(payment = this, isEditPayment = true, isChanged = false, isEnabled = true)
    )
}
