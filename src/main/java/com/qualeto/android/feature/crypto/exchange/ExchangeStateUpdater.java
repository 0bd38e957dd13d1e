/*
 * Pushes the exchange presenter's current coins into its view when run with the flag set. The
 * to-coin's icon and formatted wallet balance go to showRate, and the from-coin's go to
 * showMessage; then the button is disabled and the presenter refreshes the selected coin.
 */
package com.qualeto.android.feature.crypto.exchange;

import kotlin.reflect.KProperty;

import app.format.AppHelper;

import app.crypto.model.WalletOnCurrency;

import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem;

public final class ExchangeStateUpdater implements Runnable {
    /**
     * Fixed at construction; when false, run does nothing.
     */
    public final boolean shouldRun;
    public final ExchangeCryptoFragment fragment;

    public ExchangeStateUpdater(boolean shouldRun, ExchangeCryptoFragment fragment) {
        this.shouldRun = shouldRun;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.shouldRun) {
            ExchangeCryptoPresenter presenter8 = this.fragment.getPresenter();
            ExchangeCryptoView toViewState = presenter8.getViewState();
            CoinItem toCoin = presenter8.getToCoin();
            String str = null;
            // A missing coin gives a null icon and a missing wallet gives a null balance, so
            // either argument of showRate may be null.
            String toIcon = toCoin != null ? toCoin.getIcon() : null;
            WalletOnCurrency toWallet = presenter8.getToCoinJob();
            String toBalance;
            if (toWallet != null) {
                double toAmount = toWallet.getBalance();
                CoinItem toCoinItem = presenter8.getToCoin();
                toBalance = AppHelper.formatWithCodes(toAmount, toCoinItem != null ? toCoinItem.getCode() : null, null, 0, 62);
            } else {
                toBalance = null;
            }
            toViewState.showRate(toIcon, toBalance);
            ExchangeCryptoView viewState = presenter8.getViewState();
            CoinItem coinItem = presenter8.getFromCoin();
            String icon = coinItem != null ? coinItem.getIcon() : null;
            WalletOnCurrency walletOnCurrency = presenter8.getFromCoinJob();
            if (walletOnCurrency != null) {
                double d = walletOnCurrency.getBalance();
                CoinItem coinItem2 = presenter8.getFromCoin();
                if (coinItem2 != null) {
                    // str holds the coin code only long enough to format the balance, then holds
                    // the formatted text; with no from-wallet it stays null.
                    str = coinItem2.getCode();
                }
                str = AppHelper.formatWithCodes(d, str, null, 0, 62);
            }
            viewState.showMessage(icon, str);
            // Disabling comes before updateSelectedCoin, so any button state that call sets is the
            // one left in place.
            presenter8.getViewState().setButtonEnabled(false);
            presenter8.updateSelectedCoin();
        }
    }
}
