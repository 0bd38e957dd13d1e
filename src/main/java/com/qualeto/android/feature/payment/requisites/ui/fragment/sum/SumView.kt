/*
 * Declares the commands the Sum presenter sends to its screen; Moxy's view state queues them and
 * replays them when a view attaches.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sum

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * By default each command replaces the earlier call of the same method and is replayed to a
 * reattached view.
 */
@AddToEndSingle
interface SumView : BaseMvpView {

    fun showSelectedRequisite(selectedRequisite: ValidationData.Requisites.IncomeTypeCode)

    fun showRequisites(requisites: List<ValidationData.Requisites.IncomeTypeCode>)

    fun clearInput()

    /**
     * Runs once only and is not replayed after reattach, so this amount is not restored by the
     * view state.
     */
    @OneExecution
    fun showAmount(amount: Double?)

    @OneExecution
    fun showMessage(@StringRes resMessage: Int)

    fun setEnabled2(isEnabled: Boolean)

    fun setSubmitEnabled(isEnabled: Boolean)

    fun showProgress(progress: Boolean)

    @OneExecution
    fun showRecipientName(recipientName: String)

    fun showIconRes(@DrawableRes requisitesVat: Int?)

    fun showSrcAccount(data: BankAccount?)
}
