package com.qualeto.android.presentation.presenter.card_account.card_data

import app.cardaccount.GetCardTokenCoroutine
import com.qualeto.android.presentation.view.card_account.card_data.CardDataView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.activation.nav.FragmentActionDispatcher
import card.gateway.CardGateway
import kotlinx.coroutines.launch
import moxy.InjectViewState
import payment.card.CardToken
import bank.repository.BankAccountRepository
import analytics2.CardAnalytics

@InjectViewState
class CardDataPresenter(
    val cardRepository: CardGateway, val cardDataSource: BankAccountRepository,
    val analytics: CardAnalytics
) : BaseMvpPresenter<CardDataView>() {
    /**
     * These fields start null and are public, so the coroutine that is handed this presenter can
     * set them.
     */
    var cardData: CardToken? = null
    var cardNumber: String? = null
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The dispatcher is created once per presenter and passed to the token coroutine along
        // with this presenter.
        val dispatcher = FragmentActionDispatcher(1, this)
        scope.launch {
            GetCardTokenCoroutine(this@CardDataPresenter, dispatcher)()
        }
    }

}
