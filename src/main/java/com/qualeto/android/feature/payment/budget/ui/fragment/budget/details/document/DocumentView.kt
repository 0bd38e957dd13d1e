/*
 * Commands from DocumentPresenter to DocumentFragment. Under AddToEndSingle, the last label is
 * replayed to a reattached view; the number, marked OneExecution, is not.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface DocumentView :
    BaseMvpView {

    @OneExecution
    fun showDocumentNumber(
        documentNumber: String
    )

    fun showDocumentInfo(
        documentName: String
    )
}
