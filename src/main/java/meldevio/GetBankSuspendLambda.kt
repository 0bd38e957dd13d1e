/*
 * Loads delivery options and, on success, shows a notice naming the bank whose id matches the
 * interactor's and turns automation off. On failure it passes the result to the server error
 * handler and turns automation on. View updates run in the main context.
 */
package meldevio

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_payment.me2me.automation.FpsTransferAutomationPresenter

suspend fun FpsTransferAutomationPresenter.getBank() {
        val result = router.loadDeliveryOptions()
        if (result is Result.Success) {
            val bank = result.data.firstOrNull { it.bankId == interactor.bankId }
            bank?.name?.let { bankName ->
                AppUtils.withMainContext {
                    viewState?.showAutomationNotice(bankName)
                }
            }
            // Automation is turned off after any successful load, even when no bank matched.
            AppUtils.withMainContext {
                viewState?.setAutomationEnabled(false)
            }
        } else {
            handleServerError(result, null)
            AppUtils.withMainContext {
                viewState?.setAutomationEnabled(true)
            }
        }
    }
