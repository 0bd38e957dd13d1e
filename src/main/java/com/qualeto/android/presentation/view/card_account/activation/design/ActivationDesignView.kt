/*
 * Contract for showing card design choices; the list may be null, and each call runs once without
 * being kept for replay.
 */
package com.qualeto.android.presentation.view.card_account.activation.design

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface ActivationDesignView : BaseMvpView {
    fun showDesignList(designs: List<BankAccount.Design>?)
}
