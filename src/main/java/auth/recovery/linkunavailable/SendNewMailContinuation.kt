/*
 * Loads the profile and branches on the result: success shows a main-thread toast, then calls
 * relaunchJob with the presenter; an expired session closes the screen; all other failures and
 * results go to handleServerError.
 */
package auth.recovery.linkunavailable

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.auth.recovery.link_unavailable.LinkUnavailablePresenter
import com.qualeto.core.data.entity.network.base.Error

public suspend fun LinkUnavailablePresenter.sendNewMail() {
    when (val result = authRepository.loadProfile()) {
        is Result.Success2 -> {
            AppUtils.withMainContext {
                viewState.showToastMessage(2132019233, 2131231394)
            }
            LinkUnavailablePresenter.relaunchJob(this)
        }
        is Result.Failure -> {
            if (result.error is Error.SessionExpired) {
                AppUtils.withMainContext {
                    viewState.closeScreen()
                }
            } else {
                handleServerError(result, null)
            }
        }
        else -> {
            handleServerError(result, null)
        }
    }
}
