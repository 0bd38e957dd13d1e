package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient

import app.crypto.result.Result
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import kotlinx.coroutines.flow.update

/**
 * Returns before calling the handler when nothing changed or the INN is blank.
 */
internal suspend fun RecipientPresenter.validateOnPageSelected() {
    val data = stateProvider().value

    if(data.hasChanges().not()) return

    //Если ИНН получателя не заполнен, ничего не делаем
    if(data.receiver.dstInn.isNullOrBlank()) return

    when (val result = itemHandler.handle()) {
        is Result.Success<*> -> {
            val validation = result.data as ValidationData

            val treasuryResult = validation.data as ValidationData.Budget
            val error = validator(
                0,
                validation.errors
            )
            // Only an error on field index 0 shows a dialog, and only while getTreasuryButtonEnabled() returns
            // true.
            if (error != null && error.groupIndex == 0) {
                if(getTreasuryButtonEnabled()) viewState.showInfoDialog(
                    positiveButtonText = 2132019461,
                    title = error.code,
                    messageText = error.message
                )
            }

            // Marks the treasury invalid when a 20-character account lacks bank name, BIC or
            // dstBankCs; this never resets isErrorState to false.
            if((treasuryResult.dstAccount != null) and (treasuryResult.dstAccount?.length == 20)) {
                if(
                    treasuryResult.dstBankName.isNullOrBlank() or
                    treasuryResult.dstBic.isNullOrBlank() or
                    treasuryResult.dstBankCs.isNullOrBlank()
                ) {
                    stateProvider().update { it.copy(treasury = it.treasury.copy(isErrorState = true)) }
                }
            }
        }

        else -> handleServerError(result as Result<*>, null)
    }
}
