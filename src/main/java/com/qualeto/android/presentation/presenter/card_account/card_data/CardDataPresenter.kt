package com.qualeto.android.presentation.presenter.card_account.card_data

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.cardaccount.CardInfoLoader
import app.cardaccount.getCardTokenCoroutine
import com.qualeto.android.R
import org.koin.core.component.inject
import com.qualeto.android.presentation.view.card_account.card_data.CardDataView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import card.gateway.CardGateway
import kotlinx.coroutines.launch
import moxy.InjectViewState
import payment.card.CardToken
import bank.repository.BankAccountRepository
import analytics.CardAnalytics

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
        val dispatcher = { scope.launch { loadCardInfo() } }
        scope.launch {
            getCardTokenCoroutine { dispatcher() }
        }
    }

    private val context: Context by inject()

    /** Loads the card number, expiry, holder and CVV for the token in cardData. */
    suspend fun loadCardInfo() = CardInfoLoader(this).getCardInfo()

    /** Shows the CVV in the details label. */
    fun getCardDetails() {
        viewState?.showCardNumber(cardNumber.orEmpty())
    }

    /** Puts the tapped field on the clipboard and says so. */
    fun copyToClipboard(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        viewState?.showToastMessage(R.string.card_data_copied, null)
    }

    /** After a failed load: a new token, then the card again. */
    fun retry() {
        viewState?.setLoadingVisible(false)
        scope.launch {
            getCardTokenCoroutine { scope.launch { loadCardInfo() } }
        }
    }

}
