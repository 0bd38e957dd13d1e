/*
 * Gives Moxy a new SendingViewState for the presenter; that view state stores the view commands
 * and replays them to the view.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SendingPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return SendingViewState()
  }
}
