/*
 * Drives the invalid-password screen: on first attach the cached user picks one of three views,
 * and with an email it polls the server until the user may change the password or the session
 * expires. Each poll start cancels the previous job, so one poll runs at a time.
 */
package com.qualeto.android.presentation.presenter.auth.invalid_password

import analytics.AnalyticsDependencies
import app.auth.api.AuthApi
import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.view.auth.invalid_password.InvalidPasswordView
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
class InvalidPasswordPresenter(
    val sessionRepository: AuthApi,
    val analytics: AnalyticsDependencies,
) : BaseMvpPresenter<InvalidPasswordView>() {

    private var job: Job? = null

    fun getSessionStatus() {
        job?.cancel()

        job = scope.launch {
            // Every round waits 3 s first, so an ineligible user is checked again 3 s later, with
            // no limit.
            delay(3000)
            when(val result = sessionRepository.loadUser()) {
                is Result.Success -> {
                    val loginPassword = result.data.passwordChangeEligible
                    if(loginPassword == true) {
                        AppUtils.withMainContext { viewState?.hideLoading() }
                    } else getSessionStatus()
                }
                is Result.Failure -> {
                    // Only an expired session closes the screen; other failures go to handleError
                    // and stop polling.
                    if(result.error is Error.SessionExpired)
                        AppUtils.withMainContext { viewState.closeScreen() }
                    else handleError(result)
                }
                else -> handleError(result)
            }
        }


    }


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        with(sessionRepository.getCurrentUser()){
            // canSetEmail == true outranks the email: retry shows and no poll starts.
            if(canSetEmail == true) {
                viewState.showRetry()
                return@with
            }
            val email = email
            if(!email.isNullOrEmpty()){
                viewState.showMessage(email)
                getSessionStatus()
            }
            else viewState?.showResetHint()
        }
    }
}
