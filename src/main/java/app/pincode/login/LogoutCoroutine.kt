package app.pincode.login

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter
import app.crypto.result.Result

/**
 * Success shows code input; any other result shows the code error, then goes to handleServerError.
 */
suspend fun PinCodePresenter.logoutCoroutine() {
    when (val response = sessionRepository.logoutRemote()) {
        is Result.Success -> z_2.o { viewState.showCodeInput() }
        else -> {
            z_2.o { viewState.showCodeError(true) }
            handleServerError(response, null)
        }
    }
}
