/*
 * Begins removing a stamp or a signature. It first shows that addition type on the view without
 * notifying, then opens a confirm dialog whose text fits the type. The dialog's action is a
 * SignatureActionLambda built from the presenter, the type, the signatures and the value 1.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import com.qualeto.android.feature.invoicing.R
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment.AdditionType
import app.model2.Signatures
import questionnaire.SignatureActionLambda

private class RemoveAdditionCoroutine(
    private val presenter: SignaturePresenter,
    private val type: AdditionType,
    private val signatures: Signatures
) {

    suspend operator fun invoke() {
        presenter.viewState.showAdditionType(type, hide = false, notify = false)
        // Because this when is an expression, it must cover every AdditionType, so a new type will
        // not compile until it gets its own text here.
        val text = when (type) {
            AdditionType.STAMP -> R.string.stamp_remove_confirm_text
            AdditionType.SIGNATURE -> R.string.signature_remove_confirm
        }
        presenter.viewState.showConfirmDialog(text, SignatureActionLambda(presenter, type, signatures, 1))
    }
}
