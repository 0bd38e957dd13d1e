package invoice.view

import com.qualeto.android.domain.entity.invoicing.Invoice

/**
 * Screen contract for one invoice: shows states, toggles action buttons and opens related screens.
 */
interface InvoiceView {

    fun showLoading()
    fun hideLoading()
    fun showContent()
    fun setPayButtonVisible(visible: Boolean)
    fun setShareButtonVisible(visible: Boolean)
    fun setEditButtonVisible(visible: Boolean)
    fun showDeleteConfirmation()
    fun showCancelConfirmation()
    fun showDeleted()
    fun showCancelled()

    fun close()
    fun setTitle(title: String)
    fun openEditor()
    fun showMessage(messageRes: Int)
    fun openPayment()
    fun openShare()
    fun openPdf()
    fun showPdfError()
    fun showEmptyState()
    fun showNetworkError()
    fun showSendSuccess()
    fun showCopied()
    fun showInvoice(invoice: Invoice)
    fun openRecipient()
    fun openItems()
    fun setDeleteButtonVisible(visible: Boolean)
    fun openHistory()
    fun setCancelButtonVisible(visible: Boolean)
    fun showPaid()
    /**
     * Paid state is nullable, so callers may pass an unknown state.
     */
    fun setPaid(paid: Boolean?)
    fun openSupport()
    fun showStatusUpdated()
    fun view()
    fun showError(message: String)
    fun openSignature()
    fun showSigned()
    fun showSignError()
}
