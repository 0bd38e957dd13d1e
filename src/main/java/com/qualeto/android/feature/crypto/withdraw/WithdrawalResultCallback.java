/*
 * A single two-argument callback that runs one of four fragment result handlers, chosen by
 * callbackId. Case 0 restarts the withdrawal presenter's account job for a selected bank account.
 * Case 1 reacts to a verification SDK completion. Case 2 handles the card-to-card outcome. Any
 * other id stores a payment contract. Each branch casts both the stored fragment and the two
 * arguments to the types of its own case, so the id must be paired with the matching fragment
 * type, or the cast throws ClassCastException.
 */
package com.qualeto.android.feature.crypto.withdraw;

import app.navigation.actions.ViewAction;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import app.ui.screen.BaseFragment;

import app.cardtocard.registration.OnFragmentResultCoroutine;

import com.qualeto.android.data.network.response.elterel.contracts.ContractResponse;
import com.qualeto.android.domain.entity.kyc.Mode;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.feature.kyc.verification.VerificationFragment;
import com.qualeto.android.feature.kyc.verification.VerificationPresenter;
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationPresenter;
import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.CardToCardPresenter;
import com.qualeto.android.presentation.view.card_account.replenishment.c2c.CardToCardView;
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationView;
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationFragment;
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.CardToCardFragment;
import com.qualeto.core.ui.common.presentation.BaseMvpView;

import compat.BankAccountBundleHelper;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import moxy.PresenterScopeKt;

import ru.fendatia.cbr.core.data.model.CBRCompletionResult;
import ru.fendatia.cbr.core.data.model.CBRSDKState;

public final class WithdrawalResultCallback implements Function2 {
    // Selects which fragment's result handler runs in invoke().
    public final int callbackId;
    /**
     * Cast in every branch to the fragment type that callbackId stands for: 0 is
     * WithdrawalFragment, 1 is VerificationFragment, 2 is CardToCardFragment, and any other value
     * is PaymentConfirmationFragment.
     */
    public final BaseFragment fragment;

    public WithdrawalResultCallback(BaseFragment baseFragment, int i) {
        this.callbackId = i;
        this.fragment = baseFragment;
    }

    /**
     * The first argument is a result key string in cases 0, 2 and default, and a
     * CBRCompletionResult in case 1. The second is a Bundle, or a CBRSDKState in case 1. Every
     * path returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContractResponse orNull;
        switch (this.callbackId) {
            case 0:
                final WithdrawalFragment withdrawalFragment = (WithdrawalFragment) this.fragment;
                String str = (String) obj;
                Bundle bundle = (Bundle) obj2;
                KProperty<Object>[] specialDelegates = WithdrawalFragment.delegates;
                final WithdrawalPresenter presenter = withdrawalFragment.getPresenter();
                presenter.getClass();
                // A result bundle without an "ACCOUNT" entry is ignored, and the current
                // restriction job keeps running.
                if (bundle.containsKey("ACCOUNT")) {
                    BankAccount bankAccount = null;
                    // From API 33 the account is read through BankAccountBundleHelper. Older
                    // versions use the untyped getParcelable, and any value that is not a
                    // BankAccount is treated as absent.
                    if (Build.VERSION.SDK_INT >= 33) {
                        bankAccount = (BankAccount) BankAccountBundleHelper.getBankAccount(bundle);
                    } else {
                        Parcelable parcelable = bundle.getParcelable("ACCOUNT");
                        if (parcelable instanceof BankAccount) {
                            bankAccount = (BankAccount) parcelable;
                        }
                    }
                    if (bankAccount != null) {
                        final String id = bankAccount.getId();
                        // The earlier job is cancelled before the new one is stored, so at most
                        // one account-collection job started here is active. Picking account A and
                        // then B leaves only B's job running.
                        Job job = presenter.restrictionJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        // The mask 3 keeps Kotlin's default coroutine context and start mode. The
                        // new job is kept in restrictionJob so the next selection can cancel it.
                        presenter.restrictionJob = BuildersKt.launch$default(presenter.scope, null, null, new CollectDstAccountContinuation(presenter, id, null), 3);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                VerificationFragment verificationFragment = (VerificationFragment) this.fragment;
                CBRCompletionResult cBRCompletionResult = (CBRCompletionResult) obj;
                CBRSDKState cBRSDKState = (CBRSDKState) obj2;
                KProperty<Object>[] propertyArr = VerificationFragment.PROPERTIES;
                // Only a SuccessTermination whose state is not Pending has an effect. Every other
                // completion result, and a pending state, returns without touching the presenter.
                if (cBRCompletionResult instanceof CBRCompletionResult.SuccessTermination) {
                    if (!cBRSDKState.equals(CBRSDKState.Pending.INSTANCE)) {
                        VerificationPresenter presenter2 = verificationFragment.getPresenter();
                        Mode mode = presenter2.args.mode;
                        // CRYPTO and FL only hide the progress indicator. ORS shows an error
                        // dialog instead. Any other mode value throws
                        // NoWhenBranchMatchedException.
                        switch (mode) {
                            case CRYPTO:
                            case FL:
                                presenter2.getViewState().hideProgress();
                                break;
                            case ORS:
                                BaseMvpView.DialogHelper.showErrorDialog$default(presenter2.getViewState(), 2131363482, false, 4);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                final CardToCardFragment cardToCardFragment = (CardToCardFragment) this.fragment;
                String str2 = (String) obj;
                Bundle bundle2 = (Bundle) obj2;
                CardToCardPresenter cardToCardPresenter = cardToCardFragment.presenter;
                if (cardToCardPresenter == null) {
                    cardToCardPresenter = null;
                }
                cardToCardPresenter.getClass();
                // getBoolean returns false when "c2c_result" is missing, so a missing key takes
                // the dialog branch, like an explicit false. True launches
                // OnFragmentResultCoroutine in the presenter's scope.
                if (bundle2.getBoolean("c2c_result")) {
                    BuildersKt.launch$default(PresenterScopeKt.getPresenterScope(cardToCardPresenter), null, null, new OnFragmentResultCoroutine(cardToCardPresenter, null), 3);
                } else {
                    CardToCardView cardToCardView = cardToCardPresenter.getViewState();
                    if (cardToCardView != null) {
                        // The dialog's action is a ViewAction built with 9 and the presenter. It
                        // is shown only when a view state is attached.
                        BaseMvpView.DialogHelper.showDialog$default(cardToCardView, 2132017380, 2132017379, 2132017378, 2132017401, null, null, null, new ViewAction(9, cardToCardPresenter), null, null, null, 8048);
                    }
                }
                return Unit.INSTANCE;
            default:
                PaymentConfirmationFragment paymentConfirmationFragment = (PaymentConfirmationFragment) this.fragment;
                String str3 = (String) obj;
                Bundle bundle3 = (Bundle) obj2;
                KProperty<Object>[] kPropertyArr = PaymentConfirmationFragment.$$delegatedProperties;
                PaymentConfirmationPresenter presenter3 = paymentConfirmationFragment.getPaymentPresenter();
                presenter3.getClass();
                // The untyped get lets any stored value through. A missing or non-ContractResponse
                // value leaves the presenter's earlier contract and the title unchanged.
                Object obj3 = bundle3.get("CONTRACT");
                if (obj3 instanceof ContractResponse) {
                    orNull = (ContractResponse) obj3;
                } else {
                    orNull = null;
                }
                if (orNull != null) {
                    // The contract is stored before the title is shown, so the presenter holds it
                    // even when no view state is attached.
                    presenter3.contractResponse = orNull;
                    PaymentConfirmationView paymentConfirmationView = presenter3.getViewState();
                    if (paymentConfirmationView != null) {
                        paymentConfirmationView.showTitle(orNull.name);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
