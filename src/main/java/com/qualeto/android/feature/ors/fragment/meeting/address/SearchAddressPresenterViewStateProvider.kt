/*
 * Supplies the view state for the address search presenter, creating a new AddressViewState on
 * each request.
 */
package com.qualeto.android.feature.ors.fragment.meeting.address

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SearchAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AddressViewState()
    }
}
