/*
 * Declares the commands a Moxy presenter sends to the sign preview screen. The class-level
 * AddToEndSingle strategy keeps only the latest call of each method in the view state and replays
 * it when a view attaches, so the screen is restored after recreation.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.preview

import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface SignPreviewView : BaseMvpView{

    /**
     * OneExecution overrides that for showSuccess, which runs once and is not replayed on
     * reattach.
     */
    @OneExecution
    fun showSuccess()
    fun showTitle(title: String?)
    fun setProgress(isLoading: Boolean)
    fun setConfirmEnabled(isEnabled: Boolean)
    fun setSignButtonEnabled(isEnabled: Boolean)

    fun showTripleMessage(title: String, first: String?, second: String?)
    fun showAmounts(fromAmount: Amount?, toAmount: Amount?, category: String)

    fun showConfirmation(name: String?, account: String?, phone: String?)
    fun showAccount(fromAccount: BankAccount)
    fun showCode(code: String?)

    fun showErrorDialog(title: String, entityKey: String?)
    fun setCodeInputEnabled(isEnabled: Boolean)
    fun setLoadingVisible(isVisible: Boolean)
    fun setCommissionVisible(isVisible: Boolean)
    fun setRetryVisible(isVisible:Boolean)
    fun showMessage(title: String)
}
