package com.qualeto.android.feature.crypto.auth.kyc

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `KycPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Gives Moxy a new MessageConverters, the view state that relays commands to KycView.
     */
    override fun getViewState(): MvpViewState<KycView> {
        return MessageConverters()
    }
}
