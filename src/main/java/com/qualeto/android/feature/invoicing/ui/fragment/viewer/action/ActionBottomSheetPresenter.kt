package com.qualeto.android.feature.invoicing.ui.fragment.viewer.action

import app.invoicing.InvoiceDeleter
import app.invoicing.InvoiceFlowProvider2
import app.invoicing.InvoiceRestorer
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import invoice.view.InvoiceView
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.context.GlobalContext

/**
 * Actions on one issued invoice file: act, edit, repeat (handed back through router), delete
 * (with an offer to restore) and close.
 */
@InjectViewState
class ActionBottomSheetPresenter(
    val invoice: Invoice,
    val docData: DocData,
    val deleteInvoiceUseCase: InvoiceDeleter,
    val restoreInvoiceUseCase: InvoiceRestorer,
    val observePartnerInvoicesUseCase: InvoiceFlowProvider2,
    val analytics: InvoiceView,
) : BaseMvpPresenter<ActionView>() {

    constructor(invoice: Invoice, docData: DocData) : this(
        invoice, docData, GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get()
    )

    val router = ActionSheetRouter()

    fun onAction(action: ActionBottomSheet.Action) {
        when (action) {
            ActionBottomSheet.Action.ACT -> analytics.setSubmitEnabled()
            ActionBottomSheet.Action.EDIT -> analytics.showEditor()
            ActionBottomSheet.Action.REPEAT -> analytics.dismissDialog()
        }
        router.send(action)
        router.close()
    }

    fun onDelete() {
        viewState.setLoading(true)
        analytics.showList()
        presenterScope.launch { OnDeleteLambda(this@ActionBottomSheetPresenter).invoke() }
    }

    fun onRestore(invoiceId: String, periodIndex: Int) {
        analytics.showLoading()
        // The offer to restore outlives the sheet (dismissed once the invoice is deleted, which
        // ends its presenter's scopes), so the restore runs in the scope onDestroy leaves alone.
        ioScope.launch { OnRestoreLambda(this@ActionBottomSheetPresenter, invoiceId, periodIndex).invoke() }
    }
}
