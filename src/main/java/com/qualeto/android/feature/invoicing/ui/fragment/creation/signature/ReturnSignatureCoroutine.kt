/*
 * Shows the given addition type without notifying, then reports a change for that type to the view
 * with add set to true.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment.AdditionType

private class ReturnSignatureCoroutine(
    private val presenter: SignaturePresenter,
    private val type: AdditionType
) {

    suspend operator fun invoke() {
        presenter.viewState.showAdditionType(type, hide = false, notify = false)
        // Runs only after the show call above has returned, so the view handles the type change
        // after the type is shown.
        presenter.viewState.showAdditionTypeChange(type, add = true)
    }
}
