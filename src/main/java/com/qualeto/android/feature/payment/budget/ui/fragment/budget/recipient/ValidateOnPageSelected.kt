package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient

import app.crypto.result.Result
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import kotlinx.coroutines.flow.update

/**
 * Returns before calling the handler when nothing changed or the INN is blank.
 */
internal suspend fun RecipientPresenter.validateOnPageSelected() {
    val data = paymentFlow().value

    if(data.hasChanges().not()) return

    //Если ИНН получателя не заполнен, ничего не делаем
    if(data.receiver.dstInn.isNullOrBlank()) return

    when (val result = handler.handle()) {
        is Result.Success -> {
            val validation = result.data

            val treasuryResult = validation.result as ValidationData.Treasury
            val error = checker.findError(
                0,
                validation.errors
            )
            // Only an error on field index 0 shows a dialog, and only while checkState() returns
            // true.
            if (error != null && error.fieldIndex == 0) {
                if(checkState()) viewState.showDialog(
                    positiveButtonTextRes = 2132019461,
                    title = error.title,
                    message = error.message
                )
            }

            // Marks the treasury invalid when a 20-character account lacks bank name, BIC or
            // dstBankCs; this never resets isInvalid to false.
            if((treasuryResult.dstAccount != null) and (treasuryResult.dstAccount?.length == 20)) {
                if(
                    treasuryResult.dstBankName.isNullOrBlank() or
                    treasuryResult.dstBic.isNullOrBlank() or
                    treasuryResult.dstBankCs.isNullOrBlank()
                ) {
                    paymentFlow().update { it.copy(treasury = it.treasury.copy(isInvalid = true)) }
                }
            }
        }

        else -> handleServerError(result, null)
    }
}
