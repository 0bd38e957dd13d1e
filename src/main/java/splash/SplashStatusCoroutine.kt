/*
 * Turns the splash load result stored in the presenter into UI, so it must run after loadJob has
 * been set. On success it either reloads or shows the client status. On failure, connection error
 * or exception it chooses between opening the next screen, reloading, a retry dialog and generic
 * error handling.
 */
package splash

import app.auth.AuthData
import app.crypto.result.Result
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.presentation.presenter.splash.SplashPresenter
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HandleDeepLinking
import java.net.SocketTimeoutException

class SplashStatusCoroutine(val presenter: SplashPresenter) {
    fun run() {
        val loadResult = presenter.loadJob
        // A success with null auth data changes nothing; a disabled app version reloads instead of
        // showing a status.
        if (loadResult is Result.Success2) {
            val authData = loadResult.data as AuthData?
            if (authData != null) {
                if (authData.appVersionDisabled) {
                    presenter.reload()
                } else {
                    // The status is matched by enum name, and nothing is shown when no name
                    // matches.
                    val status = authData.clientDetails?.status?.let { sourceStatus ->
                        ClientDetails.Status.values().find { it.name == sourceStatus.name }
                    }
                    if (status != null) {
                        presenter.viewState?.showStatus(status)
                    }
                }
            }
        } else if (loadResult is Result.Failure) {
            val error = loadResult.error as Error?
            if (error is Error.InvalidToken || error is Error.InvalidAccessToken) {
                // Both invalid-token errors move past the splash and then post an event so deep
                // links get handled.
                presenter.viewState?.openNext()
                EventBus.post(HandleDeepLinking())
            } else if (error is Error.ForceUpdate) {
                presenter.reload()
            } else {
                presenter.viewState?.showUpdate()
                presenter.handleError(error)
            }
        } else if (loadResult is Result.InternetConnectionError) {
            // A connection error shows the update state plus a dialog whose button calls retry.
            presenter.viewState?.showUpdate()
            presenter.viewState?.showInfoDialog(
                titleRes = 2132018238,
                messageRes = 2132018239,
                positiveButtonText = 2132019456,
                positiveButtonAction = { presenter.retry() }
            )
        } else if (loadResult is Result.Exclusion) {
            presenter.viewState?.showUpdate()
            // Only a socket timeout gets the retry dialog; any other exception goes to handleError
            // with no error object.
            if (loadResult.exception is SocketTimeoutException) {
                presenter.viewState?.showInfoDialog(
                    titleRes = 2132017889,
                    messageRes = 2132017887,
                    positiveButtonText = 2132019456,
                    positiveButtonAction = { presenter.retry() }
                )
            } else {
                presenter.handleError(null)
            }
        } else {
            // Any other result type gets the same generic handling.
            presenter.viewState?.showUpdate()
            presenter.handleError(null)
        }
    }
}
