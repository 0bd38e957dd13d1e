/*
 * Polls the session: after a three-second delay it loads the user and, while
 * passwordChangeEligible is not true, cancels the presenter's job and relaunches itself on scope.
 * Once the flag is true, loading is hidden on the main context; an expired session closes the
 * screen and any other result goes to handleError.
 */
package app.presenter.login

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.auth.login.LoginPresenter
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.crypto.result.Result

suspend fun LoginPresenter.getSessionStatus() {
    delay(3000)
    val result = sessionRepository.loadUser()
    if (result is Result.Success) {
        if (result.data.passwordChangeEligible != true) {
            // Poll again after the delay until the flag is set
            job?.cancel()
            job = scope.launch {
                getSessionStatus()
            }
        } else {
            AppUtils.withMainContext {
                viewState?.hideLoading12()
            }
        }
    } else if (result is Result.Failure && result.error is Error.SessionExpired) {
        AppUtils.withMainContext {
            viewState.closeScreen5()
        }
    } else {
        handleError(result)
    }
}
