/*
 * Lists the commands a transaction screen's presenter sends to its view, on top of BaseView's
 * progress and dialog commands. The titled showMessage overloads and showError have bodies that
 * forward to showInfoDialog or the two-argument showMessage, so implementations supply only the
 * rest.
 */
package app.payment.presenter

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.core.data.entity.network.base.Error
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * Under Moxy's AddToEndSingle strategy, a new call to a command replaces its earlier queued call,
 * so a reattached view gets only the latest one.
 */
@AddToEndSingle
interface TransactionView : BaseView {
    fun showRetry()
    fun showOperation(operation: Operation?)
    fun showAccountSelected(bankAccount: BankAccount?, type: AccountSelectionType)
    fun showBalance(amount: Double)
    fun showLimit(amount: Double)
    fun showRestrictions(error: Error.Restrictions)
    fun showMessage(message: String?, snackbar: Boolean)
    // Titled messages with one close button, shown as an info dialog.
    fun showMessage(body: String?, title: String?, closeTitle: Int) =
        showInfoDialog(title = title, messageText = body, positiveButtonText = closeTitle)
    fun showMessage(titleRes: Int, messageRes: Int, closeTitle: Int) =
        showInfoDialog(titleRes = titleRes, messageRes = messageRes, positiveButtonText = closeTitle)
    /**
     * refresh is passed on as the snackbar flag.
     */
    fun showError(message: String?, refresh: Boolean) = showMessage(message, refresh)
    fun showEmpty()
    fun showSuccess()
    fun showFailure()
    fun showConfirmation()
    fun setButtonEnabled(enabled: Boolean)
    fun showAmounts(
            amount: Double,
            fee: Double?,
            total: Double?)
    fun showCount(count: Int, showFree: Boolean)
    fun hideDialog()
}
