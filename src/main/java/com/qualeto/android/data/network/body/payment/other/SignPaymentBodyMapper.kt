/*
 * Copies a domain SignPayment field by field into a network SignPaymentBody in a single
 * expression. Only the two enum-backed fields are converted. They are lowercased and looked up
 * through PaymentChannel.fromValue and PaymentType.findByValue. Every other value is assigned
 * directly.
 */
package com.qualeto.android.data.network.body.payment.other

import com.qualeto.android.data.network.response.operation.PaymentType
import com.qualeto.android.domain.entity.payment.SignPayment

object SignPaymentBodyMapper {
/**
 * A null paymentChannel reaches fromValue as null, while a null paymentType becomes an empty
 * string before findByValue. Enum names are lowercased, so an entry named X is looked up as "x".
 */
fun fromSignPayment(
    payment: SignPayment
) = SignPaymentBody(
    amount = payment.amount,
    code = payment.code,
    currency = payment.currency,
    dstAccount = payment.dstAccount,
    dstBic = payment.dstBic,
    dstInn = payment.dstInn,
    dstKpp = payment.dstKpp,
    dstName = payment.dstName,
    paymentChannel = PaymentChannel.fromValue(payment.paymentChannel?.name?.lowercase()),
    paymentType = PaymentType
        .findByValue(payment.paymentType?.name?.lowercase().orEmpty()),
    purpose = payment.purpose,
    srcAccount = payment.srcAccount,
    typeOfIncome = payment.typeOfIncome,
    kbk = payment.kbk,
    okato = payment.okato,
    reason = payment.reason,
    taxDate = payment.taxDate,
    taxNumber = payment.taxNumber,
    taxPayerStatus = payment.taxPayerStatus,
    taxPeriod = payment.taxPeriod,
    forThirdPerson = payment.forThirdPerson,
    srcInn = payment.srcInn,
    srcKpp = payment.srcKpp,
    intentId = payment.intentId
)
}
