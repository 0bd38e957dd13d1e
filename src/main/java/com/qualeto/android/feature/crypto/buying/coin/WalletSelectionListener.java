/*
 * Callback run with the wallet chosen for a coin, opening a confirm-withdraw bottom sheet through
 * the fragment presenter's view state. A null wallet sends the coin with every network as an
 * array, while a real wallet sends the wallet with no networks.
 */
package com.qualeto.android.feature.crypto.buying.coin;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;


import com.qualeto.android.domain.entity.crypto.Network;
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem;
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;

public final class WalletSelectionListener implements Function1 {
    public final CoinSelectionFragment fragment;
    public final CoinItem coinItem;
    public final List<Network> networks;

    public WalletSelectionListener(CoinSelectionFragment fragment, CoinItem coinItem, List<Network> networks) {
        this.fragment = fragment;
        this.coinItem = coinItem;
        this.networks = networks;
    }

    @Override
    public final Object invoke(Object p1) {
        // A null argument passes this cast and takes the first branch; any object other than an
        // InternalWallet throws ClassCastException here.
        InternalWallet internalWallet = (InternalWallet) p1;
        if (internalWallet == null) {
            // No wallet picked: pass the available networks instead
            CoinSelectionPresenter coinSelectionPresenter = fragment.getPresenter();
            CoinSelectionView viewState = coinSelectionPresenter.getViewState();
            // An empty network list yields a zero-length array, never null.
            viewState.showBottomSheet(new ToConfirmWithdrawDirections(coinItem, null, ((Collection<?>)networks).toArray(new Network[0])));
        } else {
            CoinSelectionPresenter coinSelectionPresenter = fragment.getPresenter();
            coinSelectionPresenter.getViewState().showBottomSheet(new ToConfirmWithdrawDirections(coinItem, internalWallet, null));
        }
        // Unit.INSTANCE is the value a Kotlin function returning Unit hands back to callers.
        return Unit.INSTANCE;
    }
}
