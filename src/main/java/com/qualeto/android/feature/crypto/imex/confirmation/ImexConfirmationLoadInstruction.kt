/*
 * Loads the instruction for the operation id in the presenter's args through its interactor. On
 * success it writes the returned address, url and redirect links into presenter fields and updates
 * the view on the main context. Any other result is passed to the presenter's error handling
 * instead.
 */
package com.qualeto.android.feature.crypto.imex.confirmation

import app.util.AppUtils.withMainContext
import app.crypto.result.Result

class ImexConfirmationLoadInstruction(private val presenter: ImexConfirmationPresenter) {

    suspend operator fun invoke() {
        // The interactor call runs in the caller's context; only the field and view updates below
        // switch to the main thread.
        val result = presenter.interactor.confirmImex(presenter.args.operationId)
        when (result) {
            is Result.Success -> {
                withMainContext {
                    presenter.receiverAddress = result.data.receiverAddress

                    presenter.viewState.showInstruction(
                        result.data.confirmationEmail,
                        result.data.receiverAddress,
                        result.data.timeToConfirm
                    )

                    presenter.url = result.data.url
                    presenter.successRedirectLink = result.data.successRedirectLink
                    presenter.failRedirectLink = result.data.failRedirectLink

                    // Submit is disabled once the instruction is shown, and this method never
                    // enables it again.
                    presenter.viewState.setSubmitEnabled(value = false)
                    presenter.viewState.showFooter()
                }
            }
            else -> {}
        }
        if (result !is Result.Success) {
            // Any result other than Success goes to the presenter's error handling before the view is
            // touched.
            presenter.handleError(result)

            withMainContext {
                presenter.viewState.setProgressVisible(visible = true)
            }
        }
    }
}
