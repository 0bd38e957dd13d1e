/*
 * Supplies Moxy with BlockPresenter's view state, constructing a new BlockViewState on every
 * getViewState call.
 */
package com.qualeto.android.presentation.presenter.blocking.block

import com.qualeto.android.presentation.view.blocking.block.BlockViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BlockPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BlockViewState()
    }
}
