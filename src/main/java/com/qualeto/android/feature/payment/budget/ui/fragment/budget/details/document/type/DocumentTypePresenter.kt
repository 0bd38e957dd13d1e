/*
 * Sends the document type list to DocumentTypeView once, when the first view attaches, by invoking
 * the injected AccountsProvider.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.type

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.payment.flow.AccountsProvider
import moxy.InjectViewState

@InjectViewState
class DocumentTypePresenter(
    val documentTypesProvider: AccountsProvider
) : BaseMvpPresenter<DocumentTypeView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showDocumentTypes(documentTypesProvider())
    }
}
