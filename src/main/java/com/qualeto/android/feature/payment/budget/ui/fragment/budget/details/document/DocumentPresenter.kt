/*
 * Holds the document type picked for the budget details and turns it into the label the type field
 * shows. On first attach it restores the saved type and number from BudgetStateProvider. Later
 * picks arrive from DocumentFragment through selectDocument.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document

import com.qualeto.android.R
import android.content.Context
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.payment.flow.BudgetStateProvider
import app.ui.helpers.TextHelpers.lowercaseFirst
import app.ui.helpers.TextHelpers.nullIfBlank
import app.payment.model.StringPairParcel
import moxy.InjectViewState
import org.koin.core.component.inject

@InjectViewState
class DocumentPresenter(
    val stateProvider: BudgetStateProvider
) : BaseMvpPresenter<DocumentView>() {

    /**
     * Read by DocumentFragment when it writes the type into the state; null until a saved type or
     * a pick arrives.
     */
    var selectedDocument: StringPairParcel? = null

    /**
     * Resolved from Koin on first use, for the label strings.
     */
    private val context: Context by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Runs once per presenter; the saved type goes through selectDocument, so selectedDocument is
     * set as well as the label.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val saved = stateProvider().value.details.documentType108
        if (saved != null) {
            selectDocument(saved)
        }

        val number = stateProvider().value.details.taxNumber108
        if (number != null) {
            viewState.showDocumentNumber(number)
        }
    }

    /** The saved type, or one picked in the type list: kept as the selected one and shown on its field. */
    fun selectDocument(document: StringPairParcel?) {
        selectedDocument = document
        if (document != null) {
            // Fills kv_value_lowercased with first and with second passed through lowercaseFirst;
            // when nullIfBlank gives null for second, R.string.other is used in its place.
            viewState.showDocumentInfo(
                context.getString(
                    R.string.kv_value_lowercased,
                    document.first,
                    (document.second.nullIfBlank() ?: context.getString(R.string.other)).lowercaseFirst()
                )
            )
        }
    }
}
