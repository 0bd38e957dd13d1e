/*
 * Fetches the link named by the presenter's arguments through the repository. On success it binds
 * the link on the main thread; otherwise it passes the result to the server error handler. The
 * retry view is shown after either branch.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.link

import app.crypto.result.Result
import app.util.AppUtils

suspend fun loadLinkCoroutine(presenter: LinkDetailPresenter) {

    val linkId = presenter.args.link.id

    val result = presenter.serviceRepository.getLink(linkId)

    if (result is Result.Success) {
        AppUtils.withMainContext {
            presenter.bindLink(result.data)
        }
    } else {
        presenter.handleServerError(result, null)
    }

    AppUtils.withMainContext {
        presenter.viewState.showRetry()
    }
}
