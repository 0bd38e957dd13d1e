/*
 * Gives Moxy a new ReissuePreviewViewState for CardReissuePresenter, which sends all its view
 * commands through that object.
 */
package com.qualeto.android.presentation.presenter.card_account.management.reissue.preview

import com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CardReissuePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ReissuePreviewViewState()
}
