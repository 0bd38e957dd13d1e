package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Contract between SendingPresenter and SendingFragment. Some method names differ from what the
 * fragment does with them, so check the implementation before calling one.
 * Each command replaces the earlier call of the same method and is replayed to a reattached view;
 * one-shot commands run once and are not replayed when the view is recreated.
 */
@AddToEndSingle
interface SendingView : BaseMvpView {

    fun setLoading(isLoading: Boolean)

    fun showTitle(title: String?, city: String?)

    fun showDetails(title: String, details: String?)

    fun showAmount(amount: Amount?, income: String?)

    fun showAccount(card: BankAccount.CardDetails?)

    fun showError(commission: String?)

    fun showRequisites(fio: String?, fioDescription: String?, sum: String?, category: String?)

    fun showConfirm(cardNumber: String?, description: String?, service: String?)

    @OneExecution
    fun hideKeyboard()

    override fun closeScreen()

    /**
     * failedRequest is a page index. The fragment selects that page in the parent's tab progress.
     */
    @OneExecution
    fun showToast(failedRequest: Int)

    fun setButtonEnabled(isEnabled: Boolean)

    @OneExecution
    fun setCheckbox(isChecked: Boolean)

    fun setVisible(isVisible: Boolean)

    fun setProgressVisible(isVisible: Boolean)

    fun setCommissionVisible(isVisible: Boolean)

    fun setRefreshing(isRefreshing: Boolean)

    fun setSubmitEnabled(isEnabled: Boolean)

    fun setMessage(message: String?)
}
