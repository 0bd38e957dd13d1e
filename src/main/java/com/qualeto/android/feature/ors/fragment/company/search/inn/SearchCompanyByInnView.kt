/*
 * Declares the commands the presenter sends to this screen. Under Moxy's AddToEndSingle, only the
 * latest call of each method is kept and replayed to a re-attached view. OneExecution methods run
 * once and are not replayed, so a recreated view does not navigate twice.
 */
package com.qualeto.android.feature.ors.fragment.company.search.inn

import androidx.annotation.StringRes
import com.qualeto.android.domain.entity.ors.Company
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface SearchCompanyByInnView : BaseMvpView {

    fun setTitleRes(@StringRes titleRes: Int)

    fun setButtonsVisible(isVisible: Boolean)

    fun setProgressVisible(isVisible: Boolean)

    fun setInputEnabled(isEnabled: Boolean)

    fun showMessage(inn: String)

    @OneExecution
    fun clearInput()

    fun setConfirmEnabled(isEnabled: Boolean)

    fun setInnError(hasError: Boolean)

    fun setResultVisible(isVisible: Boolean)

    @OneExecution
    fun navigateToConfirmation(company: Company?)

    @OneExecution
    fun bindListeners()
}
