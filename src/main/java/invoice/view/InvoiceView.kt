package invoice.view

import com.qualeto.android.domain.entity.invoicing.Invoice

/**
 * Screen contract for one invoice: shows states, toggles action buttons and opens related screens.
 * InvoicesAnalyticsImpl reports each call as an invoicing analytics event.
 */
interface InvoiceView {

    fun showLoading()
    fun hideLoading()
    fun setTitle(title: String?)
    fun showInvoice(invoice: Invoice)
    fun showTitle()
    fun showMessage(productCode: String?)
    fun showSubtitle()
    fun view()
    fun showList()
    fun hideList()
    fun showSuccess()
    fun setSubmitButtonEnabled(enabled: Boolean)
    fun showDialog()
    fun clearFields()
    fun showCount(count: Int)
    fun setProgressVisible(enabled: Boolean)
    fun showHeader()
    fun showKeyboard()
    fun hideKeyboard()
    fun setErrorVisible(visible: Boolean)
    fun navigateNext()
    fun setSubmitEnabled()
    fun onSignatureDeleteRestore(enabled: Boolean)
    fun onSignatureDelete(enabled: Boolean)
    fun onSignatureClose()
    fun setChecked(enabled: Boolean?)
    fun refresh()
    fun finish()
    fun showEmptyState()
    fun onStop()
    fun showEditor()
    fun dismissDialog()
    fun navigateBack()
    fun onPause()
    fun onResume()
    fun onStart()
    fun showRetry()
}
