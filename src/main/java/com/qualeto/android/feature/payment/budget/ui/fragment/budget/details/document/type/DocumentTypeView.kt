/*
 * Takes the list of types; AddToEndSingle keeps the last list for a recreated view.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type

import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.payment.model.StringPairParcel
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface DocumentTypeView : BaseMvpView {

    fun showDocumentTypes(
        documentTypes: List<StringPairParcel>
    )
}
