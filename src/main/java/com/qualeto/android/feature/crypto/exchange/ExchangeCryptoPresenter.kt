/*
 * Runs the crypto exchange form. It holds both chosen coins, their wallets and the entered amount,
 * and on each amount change it debounces a restrictionsUseCase.exchangeOrder call whose result
 * drives the form, the checkbox and the warning. Coins leave through openCoinSelection as
 * directions and return through handleSelectedCoinData, which sets one side and calls
 * refreshQuote. View updates made inside coroutines go through AppUtils.withMainContext.
 */
package com.qualeto.android.feature.crypto.exchange

import moxy.presenterScope
import app.bridge.ExchangeOrderSource
import app.bridge.ExchangeQuoteSource
import app.bridge.ExchangeRateSource
import app.bridge.TransferModeCall
import app.contract.TitleProvider
import app.crypto.model.WalletOnCurrency
import app.crypto.result.Result
import app.format.AppHelper
import app.util.AppUtils
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Крипто-обмен.
 */
class ExchangeCryptoPresenter(
    val restrictionsUseCase: ExchangeOrderSource,
    val orderUseCase: ExchangeRateSource,
    val balanceUseCase: ExchangeQuoteSource,
    val feeUseCase: TransferModeCall
) : BaseMvpPresenter<ExchangeCryptoView>() {
    var fromCoin: CoinItem? = null
    var toCoin: CoinItem? = null

    var amount: Double? = null

    /**
     * These are the wallets of the given and received sides. swap keeps them paired with fromCoin
     * and toCoin, and maxOnClick reads the balance of fromCoinJob.
     */
    var fromCoinJob: WalletOnCurrency? = null
    var toCoinJob: WalletOnCurrency? = null

    var restrictionsJob: Job? = null

    val tracker: Lazy<TitleProvider> = inject()

    /**
     * True when the amount is typed on the given side; it picks which exchangeOrder argument
     * carries the amount and which code formats the result.
     */
    var isFromSelected = true

    fun checkRestrictions(amount: Double?, reconnected: Boolean = false) {
        // The same amount is ignored unless reconnected forces a new check, as updateSelectedCoin
        // does.
        if (this.amount == amount && !reconnected) {
            return
        }
        this.amount = amount
        restrictionsJob?.cancel()
        // A zero amount hides and disables everything without a request, and the job cancelled
        // above cannot overwrite this. A null amount is not zero and still reaches the request.
        if (this.amount == 0.0 && !reconnected) {
            viewState.setFormEnabled(false)
            viewState.setVisible(false)
            viewState.setCheckBoxChecked(false)
            return
        }

        viewState.setVisible(true)
        viewState.setFormEnabled(false)
        viewState.showErrorMessage(null)
        this.amount = amount

        restrictionsJob = presenterScope.launch {
            // Debounce: a new amount within 300 ms cancels this job before the request is sent.
            delay(300)
            // The amount goes to exactly one argument. With isFromSelected true and amount 0.5 the
            // call is exchangeOrder(0.5, null, from, to); otherwise it is exchangeOrder(null, 0.5,
            // from, to).
            val getRecipientAmount = if (isFromSelected) this@ExchangeCryptoPresenter.amount else null
            val getRestrictAmount = if (!isFromSelected) this@ExchangeCryptoPresenter.amount else null
            val result = restrictionsUseCase.exchangeOrder(getRecipientAmount, getRestrictAmount,
                fromCoin?.code ?: "", toCoin?.code ?: "")
            when (result) {
                is Result.Success -> {
                    val exchangeOrder = result.data
                    AppUtils.withMainContext {
                        viewState.setVisible(false)
                        // The form and the checkbox turn on only for a positive value, while the
                        // warning and the name are shown either way.
                        viewState.setFormEnabled(exchangeOrder.value > 0)
                        if (isFromSelected) {
                            // The value is formatted with the opposite side's code: an amount
                            // typed for the given coin is shown in toCoin's code, and the reverse.
                            viewState.showWarning(true, AppHelper.formatWithCodes(exchangeOrder.value, toCoin?.code, null, 8, 58), exchangeOrder.code)
                        } else {
                            viewState.showWarning(false, AppHelper.formatWithCodes(exchangeOrder.value, fromCoin?.code, null, 8, 58), exchangeOrder.code)
                        }
                        viewState.setCheckBoxChecked(exchangeOrder.value > 0)
                        viewState.showCoinName(exchangeOrder.message)
                    }
                }
                is Result.Failure -> {
                    val error = result.error
                    AppUtils.withMainContext {
                        viewState.setFormEnabled(false)
                        viewState.setVisible(false)
                        viewState.setCheckBoxChecked(false)
                    }
                    // A restrictions error adds itself to its own errors list, so the check below
                    // skips handleServerError and only its message is shown. Any other failure
                    // goes to handleServerError unless its list already holds it.
                    if (error is Error.Restrictions) {
                        error.errors.add(error)
                        AppUtils.withMainContext {
                            viewState?.showErrorMessage(error.message)
                        }
                    }
                    if (!error.errors.contains(error)) {
                        handleServerError(result)
                    }
                }
                else -> {
                    handleServerError(result)
                    AppUtils.withMainContext {
                        viewState.setFormEnabled(false)
                        viewState?.setVisible(false)
                        viewState.setCheckBoxChecked(false)
                    }
                }
            }
        }
    }

    fun refreshQuote() {
        if (fromCoin != null && toCoin != null) {
            viewState.setConfirmEnabled(true)
            presenterScope.launch {
               loadWallets()
            }
        } else {
            viewState.setConfirmEnabled(true)
            presenterScope.launch {
                loadWallet()
            }
        }
    }

    fun openCoinSelection(isFromSelected: Boolean) {
        viewState.showBottomSheet(
            ToCoinSelectionDirections(Mode.EXCHANGE,
                exchangeDirection = if (isFromSelected) 0 else 1,
                 coin = if (isFromSelected) toCoin?.code else fromCoin?.code)
        )
    }

    /** Toolbar back: leaves the exchange. */
    fun onBackClicked() = viewState.closeScreen()

    /**
     * The swap button: the coins and their wallets change sides; the view animates the items and
     * then shows them again (ExchangeStateUpdater).
     */
    fun swap() {
        // also reads its receiver before the block runs. The block sets toCoin to the old
        // fromCoin, then fromCoin takes the old toCoin, so coins A and B become B and A.
        fromCoin = toCoin.also { toCoin = fromCoin }
        fromCoinJob = toCoinJob.also { toCoinJob = fromCoinJob }
        viewState.setButtonEnabled(true)
    }

    /** "Max" (shown while the given side is selected): the whole balance of the given wallet. */
    fun maxOnClick() {
        fromCoinJob?.balance?.let { viewState.showAmount(it) }
    }

    /**
     * The coin chosen on the coin screen ("EXCHANGE_COIN": COIN, and DIRECTION 0 for the given
     * side, 1 for the received one, as openCoinSelection passes it); the wallets are loaded again.
     */
    fun handleSelectedCoinData(requestKey: String, result: android.os.Bundle) {
        @Suppress("DEPRECATION")
        val coin = result.getParcelable<CoinItem>("COIN") ?: return
        // Any direction other than 0 sets the received coin.
        if (result.getInt("DIRECTION") == 0) fromCoin = coin else toCoin = coin
        refreshQuote()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        presenterScope.launch { observeWssWalletNotification() }
    }

    /** Sends the exchange again (after its intent was used or its commission changed). */
    fun repeatOrder() {
        viewState.setProgressVisible(true)
        presenterScope.launch { onExchangeCoroutine() }
    }

    fun updateSelectedCoin() {
        val coin = if (isFromSelected) fromCoin else toCoin
        coin?.let {
            viewState.showAmountError(it.code)
            viewState.showCoinName(null)
            viewState.setCheckBoxChecked(false)
        }
        // The swap, the side, the amount and the button show once both coins are chosen.
        viewState.setCommissionVisible(fromCoin != null && toCoin != null)
        if (fromCoin != null && toCoin != null) {
            // reconnected bypasses the same-amount and zero shortcuts, so the current amount is
            // checked again for the new pair.
            checkRestrictions(amount, true)
        }
    }
}
