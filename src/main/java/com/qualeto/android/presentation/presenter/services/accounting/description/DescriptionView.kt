/*
 * Declares the screens DescriptionPresenter can show. By default, each new command replaces
 * earlier commands of its kind in the replay queue.
 */
package com.qualeto.android.presentation.presenter.services.accounting.description

import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface DescriptionView : BaseMvpView {
    fun showTaxesOpenedInModulbank()
    fun showCurrencyOperationsError()

    /**
     * Runs once and is not replayed when a view reattaches.
     */
    @OneExecution
    fun showApplicationForm(form: ApplicationForm)
}
