/*
 * Shows the card designs carried by CardDesignArgs when the first view attaches, converting them
 * to a List; the presenter has no other behaviour.
 */
package com.qualeto.android.presentation.presenter.card_account.activation.design

import app.card.design.CardDesignArgs
import com.qualeto.android.presentation.view.card_account.activation.design.ActivationDesignView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class CardDesignPresenter(val designSource: CardDesignArgs) : BaseMvpPresenter<ActivationDesignView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A null designList stays null through the safe call, so showDesignList receives null
        // rather than an empty list.
        viewState.showDesignList(designSource.designList?.toList())
    }
}
