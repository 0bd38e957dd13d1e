/*
 * Shows an info dialog whose title and message come from an InvalidProps error, with a fixed
 * button text resource.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import com.qualeto.core.data.entity.network.base.Error

class ShowInvalidPropsErrorDialog(
    private val presenter: InactiveCashLinkPresenter,
    private val error: Error,
) {
    suspend operator fun invoke() {
        // Nothing is shown while viewState is null. The passed error must be Error.InvalidProps
        // for the cast to succeed.
        presenter.viewState?.let { viewState ->
            val invalidProps = error as Error.InvalidProps
            viewState.showInfoDialog(
                positiveButtonText = 2132019461,
                title = invalidProps.title,
                messageText = invalidProps.message
            )
        }
    }
}
