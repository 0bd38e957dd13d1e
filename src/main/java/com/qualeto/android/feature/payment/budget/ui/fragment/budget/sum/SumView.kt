/*
 * Declares the commands the sum presenter sends to its screen; Moxy's AddToEndSingle keeps the
 * latest call of each unannotated command and replays it to reattached views, while OneExecution
 * commands run once.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum

import androidx.annotation.StringRes
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface SumView : BaseMvpView {

    @OneExecution
    fun showAmount(sum: Double?)

    fun showSourceAccount(account: BankAccount?)

    @OneExecution
    fun showDescription(description: String?)

    fun showSubtitle(subtitle: String?)

    @OneExecution
    fun showMessage(@StringRes stringRes: Int)

    fun setButtonsEnabled(isEnabled: Boolean)

    fun setLoading(isLoading: Boolean)
}
