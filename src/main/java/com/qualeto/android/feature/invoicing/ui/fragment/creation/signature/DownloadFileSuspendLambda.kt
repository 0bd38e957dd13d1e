/*
 * Wraps one call that makes the presenter's view visible, run as a suspending function.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

private class DownloadFileSuspendLambda(private val presenter: SignaturePresenter) {

    suspend operator fun invoke() = presenter.viewState.setVisible(true)
}
