/*
 * Sends the error title and message from the navigation arguments to the view once, when the first
 * view attaches. Moxy's view state replays that command to views that attach later.
 */
package com.qualeto.android.feature.payment.file1c.fragment.error

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

class FailedToCreatePaymentsPresenter(
    val args: FailedToCreatePaymentsFragmentArgs
) : BaseMvpPresenter<FailedToCreatePaymentsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showError(args.errorTitle, args.errorMessage)
    }
}
