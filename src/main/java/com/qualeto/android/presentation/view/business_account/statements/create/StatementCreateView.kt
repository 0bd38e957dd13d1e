/*
 * Commands for the statement-creation screen. The latest call of each is kept and replayed when
 * the view re-attaches; showPeriod carries the period as a number together with its display label.
 */
package com.qualeto.android.presentation.view.business_account.statements.create

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface StatementCreateView : BaseMvpView {
    fun showPeriod(
        period: Int,
        label: String
    )

    fun setProgressVisible(
        isVisible: Boolean
    )

    fun showLoading()

    fun setCreateEnabled(
        isEnabled: Boolean
    )

    override fun closeScreen()
}
