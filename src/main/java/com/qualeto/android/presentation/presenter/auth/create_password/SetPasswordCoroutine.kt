/*
 * Submits a password with the checker's promo code through navigator.verifyPassword and routes the
 * result to the view, switching to the main context for each view call. Loading is turned on first
 * and turned off again after every branch.
 */
package com.qualeto.android.presentation.presenter.auth.create_password

import app.util.AppUtils
import com.qualeto.android.core.analytics.NewPasswordState
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

internal suspend fun CreatePasswordPresenter<CreatePasswordView2>.setPasswordCoroutine(password: String) {
    AppUtils.withMainContext {
        viewState.setLoading(true)
        viewState.showLoadingIndicator(false)
    }
    trackPasswordGenerated()
    val result = navigator.verifyPassword(password, passwordChecker.promoCode)
    when (result) {
        is Result.Success -> {
            AppUtils.withMainContext {
                val clientStatus = result.data?.clientDetails?.status
                // A disabled app version takes precedence over any client status.
                if (result.data?.appVersionDisabled == true) {
                    reload()
                } else if (clientStatus != null) {
                    // Matches by name, so a status with no same-named ClientDetails.Status
                    // constant shows nothing.
                    ClientDetails.Status.values().firstOrNull { it.name == clientStatus.name }?.let {
                        viewState?.showClientStatus(it)
                    }
                }
            }
            session.logPasswordSet(passwordGenerated, NewPasswordState.NEW)
        }
        is Result.Failure -> {
            AppUtils.withMainContext {
                viewState.showLoadingIndicator(true)
                // An expired session goes to login instead of the generic server-error handling.
                if (result.error is Error.SessionExpired)
                    viewState.navigateToLogin()
                else handleServerError(result, null)
            }
            trackSetPasswordError(NewPasswordState.NEW, result.error.toString())
        }
        else -> {
            // Neither success nor failure: handle the result directly, then restore the view.
            handleServerError(result, null)
            AppUtils.withMainContext { viewState.showLoadingIndicator(true) }
            trackSetPasswordError(NewPasswordState.NEW, result.toString())
        }
    }
    // Reached after each branch of the when, clearing the flag set at the start.
    AppUtils.withMainContext { viewState.setLoading(false) }
}
