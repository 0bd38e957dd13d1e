/*
 * Moxy view contract for the certificate screen; setTitle and showMessage keep only their latest
 * call and replay it when the view reattaches.
 */
package com.qualeto.android.presentation.view.business_account.statements.create_certificate

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface CreateCertificateView : BaseMvpView {
    /**
     * Runs once and is not kept for replay, so a recreated view does not open the file again.
     */
    @OneExecution
    fun showFile(path: String)

    fun setTitle(titleRes: Int)

    fun showMessage(messageRes: Int, path: String)
}
