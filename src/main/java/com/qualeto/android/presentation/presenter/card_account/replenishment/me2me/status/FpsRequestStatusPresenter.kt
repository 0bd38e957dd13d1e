/*
 * Shows the share result for the request passed in as navigation arguments, but only when its
 * status is NO_PERMISSION; any other status leaves the view as it is.
 */
package com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.status

import android.net.Uri

import com.qualeto.android.presentation.view.card_account.replenishment.me2me.status.Me2MeStatusView
import com.qualeto.core.data.entity.network.base.ResultCode
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import renvivex.FpsRequestStatusFragmentArgs

class FpsRequestStatusPresenter(
    private val request: FpsRequestStatusFragmentArgs
) : BaseMvpPresenter<Me2MeStatusView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This runs only on the first attach; a null bank name is sent as an empty string, and the
        // link string is parsed into a Uri.
        if (request.status == ResultCode.NO_PERMISSION) viewState?.showShareResult(request.bank.name.orEmpty(), Uri.parse(request.link))
    }
}
