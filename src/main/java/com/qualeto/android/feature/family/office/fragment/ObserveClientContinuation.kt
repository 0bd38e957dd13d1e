package com.qualeto.android.feature.family.office.fragment

import com.qualeto.android.domain.entity.client.ClientDetails

/**
 * Extension on SylaVelPresenter, so clientDetailsUseCase is read from that presenter.
 */
internal fun SylaVelPresenter.ObserveClientContinuation() {
    clientDetailsUseCase.observeClientDetails()
    // The per-client handler is built here but not subscribed to anything
    val onClientDetails: suspend (ClientDetails) -> Unit = { details ->
        ClientDetailsContinuation(details)
    }
}
