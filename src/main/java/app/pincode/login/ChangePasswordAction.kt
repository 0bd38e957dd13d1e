/*
 * Sends newPassword, or an empty string when it is null, to the presenter's securityRepository. A
 * success shows content; any other Result goes to handleError and hides progress, both on the main
 * context.
 */
package app.pincode.login

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter

internal class ChangePasswordAction(private val presenter: PinCodePresenter, private val newPassword: String?) {
    suspend fun run() {
        val result = presenter.securityRepository.fetchSettings(newPassword.orEmpty())
        if (result is Result.Success<*>) {
            AppUtils.withMainContext { presenter.viewState.showContent() }
        } else {
            (result as? Result<*>)?.let { presenter.handleError(it) }
            AppUtils.withMainContext { presenter.viewState.hideProgress() }
        }
    }
}
