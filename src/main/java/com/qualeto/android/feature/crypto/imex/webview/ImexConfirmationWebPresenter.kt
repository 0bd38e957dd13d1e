/*
 * Passes the three navigation arguments to the view on first attach only; a view that attaches
 * later gets them from the view state instead.
 */
package com.qualeto.android.feature.crypto.imex.webview

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

class ImexConfirmationWebPresenter(
    private val args: ImexConfirmationWebFragmentArgs
) : BaseMvpPresenter<ImexConfirmationView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showConfirmationPage(args.url, args.successRedirectLink, args.failRedirectLink)
    }
}
