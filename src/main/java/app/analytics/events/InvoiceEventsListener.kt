/*
 * Declares the callbacks that an income invoice screen offers to whatever drives it. These cover
 * current flow data through state, loading toggles, per-document status and detail display,
 * notices, warnings and error reasons, navigation and scenario tracking. The interface itself
 * enforces no call order.
 */
package app.analytics.events

import app.analytics.data.IncomeInvoiceData
import com.qualeto.android.core.analytics.EventPaymentsScenario
import com.qualeto.android.core.analytics.IncomeInvoiceDocType
import com.qualeto.android.core.analytics.IncomeInvoiceErrorReason
import com.qualeto.android.core.analytics.IncomeInvoiceNoticeType
import com.qualeto.android.domain.entity.organization.BankAccount

interface InvoiceEventsListener {
    /**
     * Read-only for callers, since no setter is declared, so any change to it comes from the
     * implementer.
     */
    val state: IncomeInvoiceData
    fun showLoading()
    fun hideLoading()
    fun setSigned(message: String, isSigned: Boolean?)
    fun showAccount(account: BankAccount?)
    fun showCount(count: Int?)
    fun showDocumentList(title: String, docType: IncomeInvoiceDocType, errors: ArrayList<String>)
    fun navigateBack()
    fun trackScenario(event: EventPaymentsScenario)
    fun showSummary(
        message: String,
        action: IncomeInvoiceDocType?,
        actionResult: Boolean?,
        title: String?,
        usableBalances: Int?
    )

    fun showEmpty()
    /**
     * Unlike showSummary, this allows a null message. The two otherwise take the same parameters.
     */
    fun showFullDocument(
        message: String?,
        action: IncomeInvoiceDocType?,
        actionResult: Boolean?,
        title: String?,
        usableBalances: Int?
    )

    fun showNotice(message: String, source: IncomeInvoiceNoticeType, forDocument: Boolean?)
    fun showWarning(message: String, source: IncomeInvoiceNoticeType, forDocument: Boolean?)
    fun showMessage(message: String)
    fun showDocumentError(docType: IncomeInvoiceDocType, message: String)
    /**
     * These four methods share one signature and differ only in which status they present for the
     * given document type.
     */
    fun showDocumentFailure(docType: IncomeInvoiceDocType, message: String)
    fun showDocumentSuccess(docType: IncomeInvoiceDocType, message: String)
    fun showDocumentPending(docType: IncomeInvoiceDocType, message: String)
    fun showErrorReason(message: String, source: Boolean?, reasons: IncomeInvoiceErrorReason?)
    fun clearErrors()
    fun showDocumentDetails(docType: IncomeInvoiceDocType, message: String)
    fun openUrl(url: String)
    fun finishFlow()
    fun dismissDialog()
}
