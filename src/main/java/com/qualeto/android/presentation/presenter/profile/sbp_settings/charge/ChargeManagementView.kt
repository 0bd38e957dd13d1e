/*
 * Screen contract for charge management. With AddToEndSingle, each command replaces earlier queued
 * calls of the same method, so a re-attached view gets only the latest one.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.charge

import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ChargeManagementView: BaseMvpView {
    fun showBinding(index: Int, binding: Binding)
    fun showBindings(bindings: List<Any?>?)
    fun showProgress(isLoading: Boolean)
    fun showCardNumber(number: String?)
}
