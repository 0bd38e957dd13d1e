/*
 * Shows the given addition type with hide false and, unlike the matching calls in
 * ReturnSignatureCoroutine and RemoveAdditionHideCoroutine, with notify true.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment.AdditionType

private class ReturnSignatureHideCoroutine(
    private val presenter: SignaturePresenter,
    private val type: AdditionType
) {

    suspend operator fun invoke() {
        presenter.viewState.showAdditionType(type, hide = false, notify = true)
    }
}
