/*
 * Me2Me status screen contract with one method, whose last payload and Uri Moxy replays when the
 * view reattaches.
 */
package com.qualeto.android.presentation.view.card_account.replenishment.me2me.status

import android.net.Uri

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface Me2MeStatusView : BaseMvpView {
    fun showShareResult(
        payload: String,
        url: Uri,
    )
}
