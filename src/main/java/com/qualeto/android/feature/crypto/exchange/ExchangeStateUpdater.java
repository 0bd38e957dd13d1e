package com.qualeto.android.feature.crypto.exchange;

import kotlin.reflect.KProperty;

import app.format.AppHelper;

import app.crypto.model.WalletOnCurrency;

import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem;

/**
 * Pushes both coins' icons and formatted balances to the view, disables the button, then asks the
 * presenter to recompute the selection. Does nothing when shouldRun is false.
 */
public final class ExchangeStateUpdater implements Runnable {
    public final boolean shouldRun;
    public final ExchangeCryptoFragment fragment;

    public ExchangeStateUpdater(boolean shouldRun, ExchangeCryptoFragment fragment) {
        this.shouldRun = shouldRun;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        KProperty<Object>[] properties = ExchangeCryptoFragment.presenterProperties;
        if (this.shouldRun) {
            ExchangeCryptoPresenter presenter8 = this.fragment.getPresenter8();
            ExchangeCryptoView toViewState = presenter8.getViewState();
            CoinItem toCoin = presenter8.toCoin;
            String str = null;
            String toIcon = toCoin != null ? toCoin.getIcon() : null;
            WalletOnCurrency toWallet = presenter8.toCoinJob;
            String toBalance;
            // With no wallet for the target coin, the balance stays null instead of being
            // formatted.
            if (toWallet != null) {
                double toAmount = toWallet.balance;
                CoinItem toCoinItem = presenter8.toCoin;
                toBalance = AppHelper.formatWithCodes(toAmount, toCoinItem != null ? toCoinItem.getCode() : null, null, 0, 62);
            } else {
                toBalance = null;
            }
            toViewState.showRate(toIcon, toBalance);
            ExchangeCryptoView viewState = presenter8.getViewState();
            CoinItem coinItem = presenter8.fromCoin;
            String icon = coinItem != null ? coinItem.getIcon() : null;
            WalletOnCurrency walletOnCurrency = presenter8.fromCoinJob;
            // str stays null when there is no source wallet. With a wallet but no coin,
            // formatAmount gets a null code.
            if (walletOnCurrency != null) {
                double d = walletOnCurrency.balance;
                CoinItem coinItem2 = presenter8.fromCoin;
                if (coinItem2 != null) {
                    str = coinItem2.getCode();
                }
                str = AppHelper.formatWithCodes(d, str, null, 0, 62);
            }
            viewState.showMessage(icon, str);
            presenter8.getViewState().setButtonEnabled(false);
            // Runs after the button is disabled, so any state it sets on the view is applied last.
            presenter8.updateSelectedCoin();
        }
    }
}
