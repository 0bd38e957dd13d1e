/*
 * Shows the given addition type on the view with hide and notify both false, the same call that
 * RemoveAdditionCoroutine makes before its dialog.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment.AdditionType

private class RemoveAdditionHideCoroutine(
    private val presenter: SignaturePresenter,
    private val type: AdditionType
) {

    suspend operator fun invoke() = presenter.viewState.showAdditionType(type, hide = false, notify = false)
}
