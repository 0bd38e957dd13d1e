/*
 * Looks up the recipient for a partner type after a 200 ms pause and, on success, marks INN, KPP
 * and name filled, shows the recipient on the main thread, disables the button and starts page
 * validation. An UnknownType failure shows an info dialog and stops. Any other result goes to
 * handleServerError and re-enables the button.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient

import app.crypto.result.Result
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun RecipientPresenter.loadData(partnerType: PartnerType) {
    delay(200)

    val result = recipientSelector(partnerType)
    when (result) {
        is Result.Success -> {
            isInnFilled = true
            isKppFilled = true
            isNameFilled = true

            getTreasuryButtonEnabled()

            withContext(Dispatchers.Main) {
                result.data.apply { viewState.showRecipient(dstName, dstInn, dstKpp, okato) }
                viewState.setButtonEnabled(false)

                // Launched in scope, so loadData returns without waiting for validation.
                scope.launch {
                    validateOnPageSelected()
                }
            }
            // Returning here skips handleServerError and the re-enable below.
            return
        }
        is Result.Failure -> {
            getTreasuryButtonEnabled()

            if (result.error is Error.UnknownType) {
                withContext(Dispatchers.Main) {
                    viewState.showInfoDialog(
                        positiveButtonText = 2132019461,
                        title = (result.error as Error.UnknownType).title,
                        messageText = (result.error as Error.UnknownType).message
                    )
                }
                return
            }
        }
        else -> getTreasuryButtonEnabled()
    }

    // Reached by a non-UnknownType failure or any other result.
    handleServerError(result, null)

    withContext(Dispatchers.Main) { viewState.setButtonEnabled(true) }
}
