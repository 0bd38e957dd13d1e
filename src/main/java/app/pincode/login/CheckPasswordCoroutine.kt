/*
 * Checks the entered PIN against the one stored under "PIN_CODE" in the login preferences. A match
 * registers the session and opens home. Wrong codes first clear the input, then end in a remote
 * logout.
 */
package app.pincode.login

import android.content.SharedPreferences
import app.util.AppUtils
import app.crypto.result.Result
import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter
import com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeView
import kotlinx.coroutines.launch

suspend fun checkPassword(presenter: PinCodePresenter) {
    val current = (presenter.loginRepository.preferences.value as SharedPreferences).getString("PIN_CODE", null)
    if (presenter.pinInput == current) {
        // Register and the success hook are launched on ioScope and not awaited, so navigation
        // below does not wait for either to finish.
        presenter.ioScope.launch { presenter.sessionRepository.register() }
        presenter.trackAuthSuccess(false)
        presenter.ioScope.launch { presenter.onSuccessCoroutine() }
        AppUtils.withMainContext { presenter.onNavigateToHome() }
        return
    }

    // The fifth and any later wrong code ends the session; earlier wrong codes only reset the input
    presenter.attemptCount++
    if (presenter.attemptCount >= 5) {
        // Shown with false before the remote logout starts; both branches below show it again with
        // true once logout returns.
        AppUtils.withMainContext { (presenter.viewState as LoginByCodeView).showCodeError(false) }
    } else {
        AppUtils.withMainContext {
            presenter.inputLocked = true
            presenter.clearInput()
            presenter.viewState?.hideProgress3()
        }
        return
    }

    // Both outcomes disable code entry; only a non-Success2 result is also passed to
    // handleServerError, after the view is updated.
    when (val result = presenter.sessionRepository.logoutRemote()) {
        is Result.Success2 -> {
            AppUtils.withMainContext {
                (presenter.viewState as LoginByCodeView).showCodeError(true)
                presenter.viewState?.setCodeEnabled(false)
            }
        }
        else -> {
            AppUtils.withMainContext {
                (presenter.viewState as LoginByCodeView).showCodeError(true)
                presenter.viewState?.setCodeEnabled(false)
            }
            presenter.handleServerError(result, null)
        }
    }
}
