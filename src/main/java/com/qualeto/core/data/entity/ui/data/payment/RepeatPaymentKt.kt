/*
 * Converts an Operation into a RepeatOperation, falling back to other fields where one is null.
 */
@file:JvmName("RepeatPaymentKt")

package com.qualeto.core.data.entity.ui.data.payment

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.payment.common.RepeatOperation

/**
 * Amount falls back to amountObject?.value and phoneNumber to partnerPhone; each stays null when
 * both sources are null.
 */
fun Operation.toRepeatOperation() = RepeatOperation(
    amount = amount ?: amountObject?.value,
    srcAccount = accountNumber,
    phoneNumber = phoneNumber ?: partnerPhone
)
