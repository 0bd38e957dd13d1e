/*
 * Holds the account, amount and commission state shared by payment screens, and coordinates how
 * that state is shown on the view. The user picks or restores a source account, and an amount
 * triggers calcCommission. That call waits briefly and asks the subclass's requestCommission for a
 * result, which it routes to the view on the main context. A background job runs collectSrcAccount
 * for the current payment form type. It is started on first attach and restarted when an account
 * is restored from a Bundle. Subclasses must supply requestCommission, paymentFormType and
 * repeatOperation.
 */
package com.qualeto.android.feature.common.payment

import com.qualeto.android.R
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.crypto.result.Result
import app.events.model.Commission
import app.factory.ScreenFactory
import app.payment.presenter.collectSrcAccount
import app.payment.presenter.TransactionView
import app.payments.flow.RecommendedSrcAccountUseCase
import analytics.payments.PaymentsAnalyticsEvents
import bank.repository.BankAccountRepository
import app.util.AppUtils
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Базовый класс-помощник с общим кодом для экранов операций
 */
abstract class BasePaymentPresenter<View : TransactionView> : RestrictionsPresenter<View>() {
    /**
     * Null means no account is chosen; updateSelectionState keeps the view's button disabled while
     * it is null.
     */
    var selectedAccount: BankAccount? = null

    val accountCache by inject<BankAccountRepository>()

    /**
     * Starts at 0.0 and is overwritten by each calcCommission call or by a prefilled repeat
     * amount; restoreState reads it to decide whether to recalculate.
     */
    protected var amount: Double? = 0.0
    var currency: String? = null

    /**
     * Set only by a successful commission response, with a missing commission stored as 0.0.
     */
    protected var commissionAmount: Double? = null
    /**
     * Kept so a newer calcCommission call can cancel a request that is still waiting or running.
     */
    protected var commissionJob: Job? = null

    val commissionService: RecommendedSrcAccountUseCase by inject()

    internal val settings: ScreenFactory by inject()

    val paymentForms: PaymentsAnalyticsEvents by inject()

    abstract suspend fun requestCommission(amount: Double?): Result<Commission>?

    open fun updateSelectionState() {
        viewState.setButtonEnabled(selectedAccount != null)
    }

    /**
     * Debounced: each call cancels the previous job, and the request is sent only after 300 ms. So
     * three calls made 100 ms apart produce a single requestCommission with the last amount.
     */
    fun calcCommission(inputAmount: Double?, showDialog: Boolean) {
        // A failed check returns before the amount is stored or any job is touched.
        if (!this.validateAccount()) {
            return
        }

        if (showDialog) viewState?.showSuccess()
        amount = inputAmount
        commissionJob?.cancel()
        commissionJob = scope.launch {
            delay(300)
            when (val result = requestCommission(inputAmount)) {
                is Result.Success -> AppUtils.withMainContext {
                    val data: Commission = result.data
                    currency = data.commissionToken
                    viewState?.showRetry()

                    viewState?.let { view ->
                        val commission = data.commission ?: 0.0
                        commissionAmount = commission
                        view.showAmounts(commission, data.minAmount, data.maxAmount)
                    }
                }

                is Result.Failure -> {
                    val error = result.error
                    if (error is Error.Restrictions) {
                        AppUtils.withMainContext {
                            viewState?.showRestrictions(error)
                        }
                    } else if (error is Error.RestrictionsC2b) {
                        AppUtils.withMainContext {
                            viewState?.showMessage(body = error.message, title = error.title, closeTitle = R.string.ApplicationText_Close)
                            viewState?.showConfirmation()
                        }
                    } else if (error is Error.AccountsMustBeDifferent) {
                        AppUtils.withMainContext {
                            viewState?.showError(error.message, false)
                            viewState?.showConfirmation()
                        }
                    } else if (error is Error.InactiveAccount || error is Error.AccountNotFound) {
                        AppUtils.withMainContext {
                            viewState?.showCount(R.string.BankAccountText_Account_Unavailable, true)
                            clearAccount()
                        }
                    } else if (error is Error.AccountOpening) {
                        AppUtils.withMainContext {
                            viewState?.showMessage(R.string.GisorConstants_Status_Opening_Account_Dialog_Title, R.string.GisorConstants_Status_Opening_Account_Dialog_Message, R.string.ApplicationText_Close)
                            viewState.showCount(R.string.GisorConstants_Status_Opening_Account_Dialog_Message, true)
                        }
                    } else {
                        handleError(result)
                        AppUtils.withMainContext {
                            viewState.hideDialog()
                        }
                    }
                }

                else -> {
                    result?.let { handleError(it) }
                    AppUtils.withMainContext {
                        viewState?.hideDialog()
                    }
                }
            }
            // Runs after every branch above, once the job finishes without being cancelled.
            AppUtils.withMainContext {
                viewState?.showEmpty()
            }
        }
    }

    /**
     * isAccountUsable returns true for a null account, so with nothing selected this check passes.
     */
    open fun validateAccount(): Boolean {
        val isValid = isAccountUsable(selectedAccount)


        if (!isValid) {
            viewState.showCount(R.string.GisorConstants_Status_Opening_Account_Dialog_Message, true)
        }

        return isValid
    }

    /**
     * Clearing also stops the account observer, because it may no longer apply to the screen.
     */
    fun clearAccount() {
        selectedAccount = null
        refreshJob?.cancel()
        viewState.showAccountSelected(null, AccountSelectionType.FROM)
        this.updateSelectionState()
    }

    abstract val paymentFormType: PaymentForms.Type?

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // A repeated operation's amount is applied 300 ms after attach, on the main context, and
        // becomes the stored amount.
        scope.launch {
            delay(300)
            AppUtils.withMainContext {
                repeatOperation?.amount?.let {
                    amount = it.toDouble()
                    viewState?.showBalance(it.toDouble())
                }
            }
        }

        startFormObserver()
    }

    /**
     * At most one account observer runs; every start cancels the previous job first.
     */
    private var refreshJob: Job? = null

    open fun startFormObserver() {
        // Screens without a form type never observe the source account.
        if (this.paymentFormType == null) return
        refreshJob?.cancel()
        refreshJob = scope.launch { collectSrcAccount() }
    }

    fun trackPaymentEvent(action: String) =
        paymentForms.onAction(this.paymentFormType?.name?.lowercase().orEmpty(), action)

    fun showAccountSelection(type: AccountSelectionType, navType: NavType, tag: String) {
        // Does nothing when paymentFormType is null; SLIDE opens a bottom sheet and any other
        // NavType opens an alert.
        paymentFormType?.let {
            when (navType) {
                NavType.SLIDE -> viewState.showBottomSheet(
                    settings.createSelectionScreen(
                        it,
                        type,
                        tag
                    )
                )

                else -> viewState.showAlert(
                    settings.createSelectionScreen(
                        it,
                        type,
                        tag
                    )
                )
            }
        }
    }

    abstract val repeatOperation: RepeatOperation?

    open fun restoreState(bundle: Bundle) {
        // The "ACCOUNT" key is the same tag that openSelection passes, so a selection result
        // arrives here.
        if (bundle.containsKey("ACCOUNT")) {
            val prevSelected = selectedAccount?.id
            // From API 33 (TIRAMISU) the value is read with the typed getParcelable. Older versions use
            // getParcelable with a safe cast, giving null for any other type.
            selectedAccount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable(
                "ACCOUNT", BankAccount::class.java
            ) else bundle.getParcelable<Parcelable>("ACCOUNT") as? BankAccount
            refreshJob?.cancel()
            refreshJob = scope.launch { collectSrcAccount() }
            // Recalculates only when the account id changed and the amount is positive. For
            // example, with amount 150.0 and a new id, calcCommission(150.0, true) runs, while
            // with amount 0.0 nothing is recalculated.
            if (prevSelected != selectedAccount?.id) {
                if ((amount ?: 0.0) > 0) calcCommission(amount, true)
            }
        }
    }

    companion object {
        @JvmStatic
        fun BasePaymentPresenter<*>.openSelection(type: AccountSelectionType, navType: NavType) {
            showAccountSelection(type, navType, "ACCOUNT")
        }

        /**
         * Rejects only the CREATED, RESERVED and ACTIVATING statuses; any other status, including
         * a null account, counts as usable.
         */
        @JvmStatic
        fun isAccountUsable(account: BankAccount?) = account?.status != BankAccount.BankAccountStatus.CREATED &&
                account?.status != BankAccount.BankAccountStatus.RESERVED &&
                account?.status != BankAccount.BankAccountStatus.ACTIVATING
    }
}
