/*
 * Requests the resend scenario for the client's email and reports the outcome: success shows a
 * toast and hides progress on the main thread, while anything else goes to handleServerError
 * before hideProgressView.
 */
package auth.recovery.linkunavailable

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.domain.entity.common.Scenario
import com.qualeto.android.presentation.presenter.auth.recovery.link_unavailable.LinkUnavailablePresenter

public suspend fun LinkUnavailablePresenter.verifyEmail() {
    // Null details give an empty address, which is still passed to fetchScenario.
    val name = navigator.getClientDetails()?.email
    when (val result = linkRepository.fetchScenario(name.orEmpty(), Scenario.RESEND)) {
        is Result.Success<*> -> {
            AppUtils.withMainContext {
                viewState.showToastMessage(2132019233, null)
                viewState.hideProgress()
            }
        }
        else -> {
            (result as? Result<*>)?.let { handleServerError(it, null) }
            hideProgressView()
        }
    }
}
