/*
 * Sets the view's loading state on, as a suspending call.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

class ShowLoadingCoroutine(private val presenter: SignaturePresenter) {

    suspend operator fun invoke() = presenter.viewState.setLoading(true)
}
