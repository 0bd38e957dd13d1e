/*
 * Sends the argument's message and description to the view once, from onFirstViewAttach; later
 * attaches get them back through view-state replay.
 */
package com.qualeto.android.ui.fragment.auth.flow.promocode.success

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

class SuccessPromoCodePresenter(
    val args: BankSearchRequest
) : BaseMvpPresenter<SuccessPromoCodeView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showPromoCodeDetails(
            message = args.message,
            description = args.description
        )
    }
}
