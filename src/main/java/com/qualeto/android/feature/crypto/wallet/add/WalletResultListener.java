/*
 * Handles a fragment result for one of two wallet screens, chosen by variant, and returns Unit in
 * both cases. The first argument, the result key, is cast but not used. On the add-wallet screen,
 * a non-null "ADDRESS" string is checked character by character against a Latin pattern, which
 * flags an error on the first mismatch, and the string is then shown as a message either way. On
 * the wallet list, a "WALLET" string starts a coroutine in the presenter's scope and a "REFRESH"
 * key triggers a refresh, and both can happen for the same bundle.
 */
package com.qualeto.android.feature.crypto.wallet.add;

import kotlin.reflect.KProperty;

import app.concurrent.CoroutineBuilders;
import app.filters.LatinIdentifierFilter;
import app.ui.screen.BaseFragment;

import android.os.Bundle;

import com.qualeto.android.feature.crypto.wallet.main.wallets.FragmentResultCoroutine;
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment;
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletPresenter;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import moxy.MvpPresenter;

public final class WalletResultListener implements Function2 {
    // 0: add-wallet screen result, anything else: wallet list screen result
    public final int variant;
    public final BaseFragment fragment;

    public WalletResultListener(BaseFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches cast the fragment and the arguments, so a fragment of the wrong screen
        // type throws ClassCastException.
        switch (variant) {
            case 0: {
                AddWalletFragment addWalletFragment = (AddWalletFragment) this.fragment;
                String str = (String) obj;
                Bundle bundle = (Bundle) obj2;
                KProperty<Object>[] kPropertyArr = AddWalletFragment.delegatedProperties;
                MvpPresenter presenter = addWalletFragment.getPresenter();
                if (bundle.containsKey("ADDRESS")) {
                    String string = bundle.getString("ADDRESS");
                    if (string != null) {
                        // report an error if any character of the address is not accepted
                        for (int index = 0; index < string.length(); index++) {
                            char charAt = string.charAt(index);
                            // Each character is matched on its own, and the loop stops at the
                            // first rejected one, so the error is raised at most once and is never
                            // cleared here.
                            if (!LatinIdentifierFilter.latinPattern.matches(String.valueOf(charAt))) {
                                ((AddWalletView) presenter.getViewState()).setErrorVisible(true);
                                break;
                            }
                        }
                        ((AddWalletView) presenter.getViewState()).showMessage(string);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                WalletFragment walletFragment = (WalletFragment) this.fragment;
                String str = (String) obj;
                Bundle bundle = (Bundle) obj2;
                KProperty<Object>[] kPropertyArr = WalletFragment.delegatedProperties;
                WalletPresenter presenter = walletFragment.getPresenter();
                if (bundle.containsKey("WALLET")) {
                    String string = bundle.getString("WALLET");
                    if (string != null) {
                        // The wallet string goes to a FragmentResultCoroutine launched in the
                        // presenter's scope.
                        CoroutineBuilders.launch(presenter.scope, null, null, new FragmentResultCoroutine(presenter, string, null), 3);
                    }
                }
                // This key is checked independently of WALLET, so a bundle with both keys launches
                // the coroutine first and then refreshes.
                if (bundle.containsKey("REFRESH")) {
                    WalletPresenter.refresh(presenter, null, false, 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
