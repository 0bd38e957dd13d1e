/*
 * Saves one bank option built from the interactor's bank id through the router; on the main
 * context it then shows success and automation setup, or, for any other result, reports the server
 * error and still shows setup.
 */
package meldevio

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_payment.me2me.automation.FpsTransferAutomationPresenter
import app.crypto.result.Result
import app.sbp.SbpBankInfo

internal suspend fun OnAcceptCoroutine(presenter: FpsTransferAutomationPresenter) {
    val duplicateExceptionId = presenter.interactor.bankId
    val bankInfos = listOf(SbpBankInfo(true, null, duplicateExceptionId, null))
    val result = presenter.router.saveOptions(bankInfos)
    // Only Result.Success2 counts as success.
    val locationJsonKey = result is Result.Success2
    if (locationJsonKey) {
        AppUtils.withMainContext { OnAcceptSuccessCoroutine(presenter) }
    } else {
        presenter.handleServerError(result, null)
        AppUtils.withMainContext { OnAcceptNavigateCoroutine(presenter) }
    }
}
