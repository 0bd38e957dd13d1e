/*
 * Sends a session status update for the presenter's default token with the useSbp flag, then turns
 * the result into one UI step run through AppUtils.withMainContext. With useSbp false, every
 * outcome opens the token intent with null and "failed". With useSbp true, success opens it with
 * the returned token and "success", and a TokenExpired failure shows SBP success. A
 * SocketTimeoutException exclusion opens "failed", and any other outcome reports the server error
 * before showing the SBP error.
 */
package app.presentation.sbppay

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_payment.sbp_pay.SbpPayActivationPresenter
import com.qualeto.core.data.entity.network.base.Error
import java.net.SocketTimeoutException

class ActivateCoroutine(
    private val presenter: SbpPayActivationPresenter,
    private val useSbp: Boolean
) {

    suspend fun activate() {
        val targetNumber = presenter.defaultTokenSource.token
        // Success and Failure are matched first, and every other Result, including Exclusion,
        // falls to the else branch.
        when(val result = presenter.tokenRepository.updateSessionStatus(targetNumber, useSbp)) {
            is Result.Success -> {
                if(useSbp) {
                    AppUtils.withMainContext {
                        presenter.openTokenIntent(result.data.token, "success")
                    }
                } else {
                    AppUtils.withMainContext {
                        presenter.openTokenIntent(null, "failed")
                    }
                }
            }
            is Result.Failure -> {
                if(useSbp) {
                    if(result.error is Error.TokenExpired) {
                        AppUtils.withMainContext { presenter.viewState?.showSbpSuccess() }
                    } else {
                        presenter.handleServerError(result, null)
                        AppUtils.withMainContext {
                            presenter.viewState?.showSbpError()
                        }
                    }
                } else {
                    AppUtils.withMainContext {
                        presenter.openTokenIntent(null, "failed")
                    }
                }
            }
            else -> {
                // Example: useSbp true with an Exclusion holding a SocketTimeoutException opens
                // "failed" and does not show the SBP error.
                if(!useSbp || (result is Result.Exclusion && result.exception is SocketTimeoutException)) {
                    AppUtils.withMainContext {
                        presenter.openTokenIntent(null, "failed")
                    }
                } else {
                    presenter.handleServerError(result, null)
                    AppUtils.withMainContext {
                        presenter.viewState?.showSbpError()
                    }
                }
            }
        }
    }
}
