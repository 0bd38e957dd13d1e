/*
 * Ends the remote session, then shows code input on success or a code error otherwise.
 */
package app.pincode.login

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter
import app.crypto.result.Result

suspend fun PinCodePresenter.logoutCoroutine() {
    when (val response = sessionRepository.logoutRemote()) {
        is Result.Success -> AppUtils.withMainContext { viewState.showCodeInput() }
        else -> {
            AppUtils.withMainContext { viewState.showCodeError(true) }
            // The error view is shown first, then the failed response goes to handleServerError.
            handleServerError(response, null)
        }
    }
}
