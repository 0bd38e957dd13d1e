/*
 * Declares the commands the payments presenter sends to its screen. Moxy keeps only the latest
 * call of each command for a reattached view, while showError runs once and is not replayed.
 */
package com.qualeto.android.payments.ui

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.payments.ui.enums.Forms
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface PaymentsView : BaseMvpView {
    @OneExecution
    fun showError()

    fun showOperations(items: List<List<Operation>>)
    fun hideForms()
    /**
     * ShowAllFormsSuspend and ShowFormsWithoutFromFile pass groups of at most nine forms.
     */
    fun showForms(items: List<List<Forms>>)
    fun showNoReceivers()
    fun setProgressVisible(isVisible: Boolean)
    fun setEmptyVisible(isVisible: Boolean)
}
