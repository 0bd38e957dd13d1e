/*
 * A base payment screen that turns the presenter's TransactionView calls into state on an optional
 * replenishment widget and an optional account row. Subclasses supply the presenter and both
 * views. Every update is skipped when the widget is null. Restrictions, the limit, the commission
 * and the amount bounds are stored on the widget. Messages appear only while no restrictions are
 * set. An account chosen elsewhere comes back as a fragment result and goes to the presenter.
 * Tapping the account row opens that selection.
 */
package app.payment.presenter

import com.qualeto.android.R
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.viewbinding.ViewBinding
import app.ui.helpers.hideKeyboard
import app.ui.helpers.postStartDestinationCommand
import app.ui.helpers.TextViewHelpers.setTextResource
import app.ui.helpers.TextViewHelpers.showText
import app.ui.screen.BaseFragment
import com.qualeto.android.core.analytics.ChatScenario
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import com.qualeto.android.feature.common.payment.BasePaymentPresenter.Companion.openSelection
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpView
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView

abstract class BasePaymentFragment<T : ViewBinding> : BaseFragment<T>(),
    TransactionView {

    companion object {
        /**
         * Request key of the account selection result that onCreate listens for.
         */
        const val ARG_ACCOUNT_SELECTION_KEY = "ACCOUNT_SELECTION"
    }

    abstract val paymentPresenter: BasePaymentPresenter<*>

    abstract val accountItem: AccountItem?
    abstract val replenishmentView: ReplenishmentView?

    override fun showRestrictions(restrictions: Error.Restrictions) {
        replenishmentView?.restrictions = restrictions
        // Blocking holds when the restrictions give neither an allowed amount nor a message, so
        // nothing tells the user how to go on. For example, a null allowedAmount with a blank
        // message gives true.
        replenishmentView?.blocking = restrictions?.run { allowedAmount == null && message.isNullOrBlank() }
            ?: false

        replenishmentView?.blockingAllowableAmount = restrictions?.allowedAmount
    }

    /**
     * Undoes each field that showRestrictions sets. showRetry calls it before the input is enabled
     * again.
     */
    open fun clearRestrictions() {
        replenishmentView?.restrictions = null
        replenishmentView?.blocking = false
        replenishmentView?.blockingAllowableAmount = null
    }

    override fun showMessage(message: String?, refresh: Boolean) {
        replenishmentView?.let {
            if (refresh) {
                it.resetLoadingState()
            }

            // While restrictions are set, their own text stays in place and this message is
            // dropped.
            if (it.restrictions == null) {
                it.binding.messageText.showText(message)
            }
        }
    }

    final override fun showLimit(balance: Double) {
        replenishmentView?.availableAmount = balance
    }

    final override fun showAccountSelected(account: BankAccount?, type: AccountSelectionType) {
        // The widget keeps the account as its source, and the row shows the account with its
        // selection type.
        replenishmentView?.srcAccount = account
        accountItem?.bind(account, type)
    }

    /**
     * Opens the payments start destination. Subclasses may override this.
     */
    open fun showAccountSelection() = postStartDestinationCommand(R.id.navigation_payments)

    override fun setButtonEnabled(enabled: Boolean) {
        // Focus is given only when the widget turns from hidden to shown, so repeated enables
        // don't refocus the amount. With no widget, the null check yields false.
        val focus = enabled && replenishmentView?.isVisible == false

        replenishmentView?.isVisible = enabled

        if (focus) {
            replenishmentView?.focusAmount()
        }
    }

    override fun showOperation(item: Operation?) {
        replenishmentView?.let {
            it.binding.run {
                // The old action runner did nothing for a payment screen, so the button is only shown.
                replenishButton.isVisible = true
            }
        }
    }

    /**
     * Logs the blocking chat scenario and opens the support screen as a bottom sheet through the
     * presenter's view state.
     */
    final override fun hideProgress2() = paymentPresenter.run {
        coreService.value.logChat(ChatScenario.BLOCKING, false)
        (viewState as BaseMvpView).showBottomSheet(userService.value.createSupportScreen())
    }

    // ScreenFactory has no restrictions screen; the blocked-account screen tells why payments are restricted.
    fun showRestrictionsInfo() = paymentPresenter.run {
        (viewState as BaseMvpView).showBottomSheet(userService.value.createBlockedScreen())
    }

    override fun showCount(remainingAttempts: Int, refresh: Boolean) {
        replenishmentView?.let {
            val attemptsMessage = getString(remainingAttempts)

            if (refresh) {
                it.resetLoadingState()
            }

            // Uses the same rule as showMessage: restrictions keep their text.
            if (it.restrictions == null) {
                it.binding.messageText.showText(attemptsMessage)
            }
        }
    }

    final override fun hideDialog() {
        replenishmentView?.let {
            it.resetLoadingState()


            // With a nonzero amount, the message is shown again. Outside mode 3, its animation is
            // stopped and its text is reset to the input hint.
            if (it.amount != 0.0) {
                it.binding.messageText.visibility = View.VISIBLE

                if (it.mode != 3) {
                    it.binding.messageText.run {
                        clearAnimation()
                        setTextResource(R.string.passport_input_hint)
                    }
                }
            }
        }
    }

    final override fun showBalance(amount: Double) {
        replenishmentView?.amount = amount
    }

    override fun showEmpty() {
        // Stops only the button's progress and leaves the rest of the widget as it is.
        replenishmentView?.binding?.replenishButton?.setVisibleProgress(false)
    }

    override fun showAmounts(commission: Double, minimal: Double?, maximum: Double?) {
        replenishmentView?.commission = commission
        replenishmentView?.minimalAmount = minimal
        replenishmentView?.maximumAmount = maximum
    }

    open fun clearAmount() {
        replenishmentView?.binding?.amountInput?.binding?.input?.setText("")
    }

    open fun lockAmount() {
        replenishmentView?.binding?.amountInput?.binding?.input?.isEnabled = false
    }

    /**
     * Clears the input through clearAmount, so any override applies, then resets the loading
     * state. Without a widget, nothing happens.
     */
    fun resetAmount() {
        replenishmentView?.let {
            clearAmount()
            it.resetLoadingState()
        }
    }

    // Nothing to do by default.
    open fun onPaymentProcessed() {}

    // The TransactionView states this base does not otherwise show: a request under way shows the
    // button's progress; a commission received or a failed send lets the amount be edited and sent
    // again (a commission received also drops the restrictions of an earlier amount); a blocked
    // payment or no connection takes the button away.
    override fun showProgress() { replenishmentView?.showLoading() }

    override fun showSuccess() { replenishmentView?.showLoading() }

    override fun showRetry() { clearRestrictions(); replenishmentView?.enableInput() }

    override fun showFailure() { replenishmentView?.enableInput() }

    override fun showConfirmation() { replenishmentView?.resetLoadingState() }

    override fun showOffline() { replenishmentView?.resetLoadingState() }

    /**
     * Final, so every payment screen hides the keyboard when it stops.
     */
    final override fun onStop() {
        super.onStop()

        hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a result carrying an ACCOUNT parcelable restores the presenter, and it receives the
        // whole bundle, not just the account.
        setFragmentResultListener(ARG_ACCOUNT_SELECTION_KEY) { _, data ->
            data.getParcelable<BankAccount>("ACCOUNT")
                ?.let { paymentPresenter.restoreState(data) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the row opens selection of the source (FROM) account with a slide transition.
        accountItem?.setOnClickListener { paymentPresenter.openSelection(AccountSelectionType.FROM, NavType.SLIDE) }
    }
}
