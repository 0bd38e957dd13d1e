/*
 * Declares the commands of the binding-result view. By default, Moxy keeps the latest command of
 * each kind and replays it on reattach. Opening the redirect and showing the bindings run once
 * only.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.binding.result

import android.net.Uri

import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface BindingResultView : BaseMvpView {

    fun showFailure(merchantName: String?)

    fun setLoading(isShown: Boolean)

    fun showSuccess(merchantName: String?)

    @OneExecution
    fun openRedirect(redirectUri: Uri)

    @OneExecution
    fun showBindings(bindings: Array<Binding>)
}
