/*
 * Loads the SBP pay session status on the presenter's coroutine scope and maps it to view-state
 * updates. The pay control is disabled first. A success status or a known error then picks the
 * screen to show, while other outcomes go to the presenter's server-error handler and re-enable
 * the control. Each view call runs through AppUtils.withMainContext.
 */
package app.presentation.sbppay

import app.util.AppUtils
import com.qualeto.android.domain.entity.sbp.pay.SbpPayStatus
import com.qualeto.android.presentation.presenter.card_payment.sbp_pay.SbpPayActivationPresenter
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.launch
import app.crypto.result.Result

class GetSbpPayStatusCoroutine(
    private val presenter: SbpPayActivationPresenter
) {

    fun getSbpPayStatus() {
        presenter.scope.launch {
            val accessToken = presenter.defaultTokenSource.token

            val result = presenter.tokenRepository.loadSessionStatus(accessToken)

            // The control is disabled before branching, so only the two error-handler paths turn
            // it back on; success and known-error paths leave it off.
            AppUtils.withMainContext { presenter.viewState?.setSbpPayEnabled(false) }

            when (result) {
                is Result.Success -> when (result.data) {
                    SbpPayStatus.ACTIVE -> AppUtils.withMainContext {
                        val viewState = presenter.viewState
                        // A null account or account number gives an empty suffix instead of
                        // failing.
                        val account = presenter.activationUseCase.getRkoAccount()
                        // Only the last four digits of the account number are shown
                        val accountNumber = account?.accNumber?.takeLast(4).orEmpty()
                        viewState.showSbpBankName(accountNumber)
                    }

                    else -> AppUtils.withMainContext { presenter.viewState?.showSbpSuccess() }
                }

                is Result.Failure -> when (result.error) {
                    is Error.AccountNotOpened -> AppUtils.withMainContext { presenter.viewState?.showSbpCancelled() }
                    is Error.AccountClosed -> AppUtils.withMainContext { presenter.viewState?.showSbpLoading() }
                    else -> {
                        presenter.handleServerError(result, null)
                        AppUtils.withMainContext { presenter.viewState?.setSbpPayEnabled(true) }
                    }
                }

                else -> {
                    // Any Result that is neither Success nor Failure is handled like an unknown
                    // error.
                    presenter.handleServerError(result, null)
                    AppUtils.withMainContext { presenter.viewState?.setSbpPayEnabled(true) }
                }
            }
        }
    }
}
