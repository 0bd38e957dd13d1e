/*
 * Supplies Moxy with PreloadPresenter's view state, returning a new PreloadViewStateImpl on every
 * getViewState call.
 */
package com.qualeto.android.presentation.presenter.common.deep_linking.preload

import com.qualeto.android.presentation.view.common.deep_linking.preload.PreloadViewStateImpl

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PreloadPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PreloadViewStateImpl()
}
