package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Each command replaces the earlier call of the same method and is replayed to a reattached view.
 */
@AddToEndSingle
interface SendingView : BaseMvpView {
    fun setLoading(loading: Boolean)

    fun setVisible(visible: Boolean)

    fun setRefreshing(refreshing: Boolean)

    /**
     * One-shot commands run once and are not replayed when the view is recreated.
     */
    @OneExecution
    fun setCheckbox(value: Boolean)

    @OneExecution
    fun hideKeyboard()

    fun setSubmitEnabled(value: Boolean)

    fun showAccount(account: BankAccount.CardDetails2)

    fun showAmount(amount: Amount, title: String)

    fun showRequisites(name: String, inn: String, account: String, bic: String)

    fun showDetails(inn: String, bic: String)

    fun showTitle(title: String, sum: String?)

    fun setProgressVisible(visible: Boolean)

    @OneExecution
    fun showToast(stringId: Int)

    fun showConfirm(message: String, account: String, bic: String)

    fun showError(error: String)

    fun setMessage(message: String?)

    fun setButtonEnabled(enabled: Boolean)

    fun setCommissionVisible(visible: Boolean)
}
