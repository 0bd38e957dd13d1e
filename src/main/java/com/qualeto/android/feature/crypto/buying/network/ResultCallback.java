/*
 * Dispatches a two-argument callback to one of three handlers chosen by kind, each casting the
 * stored receiver and its arguments to the types that handler expects. Kind 0 turns a picked
 * network item into a confirmation bottom sheet according to the navigation mode, and kind 1 shows
 * a formatted amount hint on the account view. Any other kind reacts to a result bundle on the
 * main bank screen. Receiver and kind are fixed at construction, so a mismatched pair fails with
 * ClassCastException when invoked, and every path that completes returns Unit.INSTANCE.
 */
package com.qualeto.android.feature.crypto.buying.network;

import kotlin.NoWhenBranchMatchedException;

import android.os.Bundle;

import com.qualeto.android.domain.entity.crypto.Mode;
import com.qualeto.android.domain.entity.crypto.Network;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem;
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet;
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet;
import com.qualeto.android.feature.home.fragment.accounts.AccountPresenter;
import com.qualeto.android.feature.home.fragment.accounts.AccountView;
import com.qualeto.android.ui.fragment.profile.sbp_settings.main_bank.MainBankFragment;
import com.qualeto.core.ui.common.presentation.BaseMvpView;

import app.format.AppHelper;

import app.ui.helpers.FragmentUtilsKt;

import alnotor.NetworkItem;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ResultCallback implements Function2 {
    // Selects which of the merged callbacks runs in invoke
    public final int kind;

    /**
     * Object the handler works on: a NetworkSelectionFragment for kind 0, an AccountPresenter for
     * kind 1, and a MainBankFragment for any other kind.
     */
    public final Object receiver;

    public ResultCallback(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Network[] networks;
        int i = this.kind;
        // Stays null unless kind 1 finds a bank account, so the amount is then formatted without a
        // currency code.
        String currencyCode = null;
        Object target = this.receiver;
        switch (i) {
            case 0: {
                NetworkSelectionFragment fragment = (NetworkSelectionFragment) target;
                NetworkItem it = (NetworkItem) p1;
                ((Integer) p2).intValue();
                NetworkSelectionPresenter networkSelectionPresenter = fragment.getPresenter();
                NetworkSelectionFragmentArgs args = fragment.getNavArgs();
                Mode mode = args.getMode();
                CoinItem coinItem = args.getCoin();
                // Only the code of the picked network is carried forward, and the mode from the
                // navigation arguments decides which confirmation step follows.
                switch (mode) {
                    case BUYING:
                    case TRANSFER: {
                        BaseMvpView networksView = (NetworksView) networkSelectionPresenter.getViewState();
                        InternalWallet internalWallet = args.getWallet();
                        ExternalWallet externalWallet = args.getExternalWallet();
                        InternalWallet targetWallet = args.getSrcWallet();
                        // BUYING and TRANSFER share one confirmation step, which carries the
                        // internal, source and external wallets together.
                        networksView.showBottomSheet(new ToConfirmation(coinItem, internalWallet, targetWallet, externalWallet, it.getCode(), mode));
                        break;
                    }
                    case WITHDRAW: {
                        BaseMvpView networksView = (NetworksView) networkSelectionPresenter.getViewState();
                        InternalWallet internalWallet = args.getWallet();
                        Network[] availableNetworks = args.getNetworks();
                        // The network list is forwarded only when no internal wallet was given;
                        // for example, with a wallet present, networks becomes null even if the
                        // arguments held some.
                        if (availableNetworks != null && internalWallet == null) {
                            networks = availableNetworks;
                        } else {
                            networks = null;
                        }
                        networksView.showBottomSheet(new ToWithdrawConfirmation(coinItem, internalWallet, networks, it.getCode()));
                        break;
                    }
                    // In EXCHANGE mode no bottom sheet is shown, so picking a network has no
                    // visible effect.
                    case EXCHANGE:
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                AccountPresenter accountPresenter = (AccountPresenter) target;
                Double amount = (Double) p1;
                Double otherAmount = (Double) p2;
                // A null first amount shows no hint, and the second amount is never read.
                if (amount != null) {
                    AccountView accountView = accountPresenter.getViewState();
                    double doubleValue = amount.doubleValue();
                    BankAccount bankAccount = accountPresenter.getBankAccount();
                    if (bankAccount != null) {
                        currencyCode = bankAccount.getCurrencyCode();
                    }
                    accountView.showHint(2132018166, AppHelper.formatWithCodes(doubleValue, currencyCode, null, 0, 62));
                }
                return Unit.INSTANCE;
            }
            default: {
                MainBankFragment fragment = (MainBankFragment) target;
                String requestKey = (String) p1;
                Bundle bundle = (Bundle) p2;
                // ERROR_MESSAGE is checked first, so a bundle holding both keys shows the dialog
                // and never the progress. The request key is ignored.
                if (bundle.containsKey("ERROR_MESSAGE")) {
                    FragmentUtilsKt.showDialog(fragment, 2132018349, 2132018348, 2132018355, null, null, null, null, null, null, true);
                } else if (bundle.containsKey("SUCCESS")) {
                    fragment.showProgress(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
