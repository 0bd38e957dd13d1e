/*
 * Packs several unrelated no-argument callbacks into one Function0. The constructor stores a case
 * number and a target object, and invoke switches on that number to cast the target and run the
 * matching action. Most branches call straight into a presenter, view or fragment; cases 1 and 4
 * instead launch a coroutine in the presenter's scope. The case number fixes the expected target
 * type, so the two must be supplied as a matching pair, or invoke fails with a ClassCastException.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment;

import bundle.BundleBuilder;

import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.request.FpsRequestReplenishmentPresenter;
import com.qualeto.android.presentation.presenter.card_payment.by_card_number.PaymentByCardNumberPresenter;
import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter;
import com.qualeto.android.presentation.view.card_account.replenishment.me2me.request.FpsRequestReplenishmentView;
import com.qualeto.android.services.feature.peltaria.ui.merchants.MerchantsFragment;
import com.qualeto.android.services.feature.peltaria.ui.merchants.MerchantsPresenter;
import com.qualeto.android.services.feature.peltaria.ui.merchants.MerchantsReloadCoroutine;
import com.qualeto.android.ui.fragment.card_payment.me2me.PelleLiaOnRequestFragment;
import com.qualeto.android.ui.fragment.profile.sbp_settings.main_bank.MainBankOtpFragment;

import app.concurrent.CoroutineBuilders;

import pellelia.RetryAfterCommissionChange;

import kotlin.jvm.functions.Function0;

import app.ui.helpers.FragmentUtilsKt;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.reflect.KProperty;

public final class PaymentCallbackDispatcher implements Function0 {
    /**
     * Picks the branch in invoke: 0 to 6 each select a specific action, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Receiver of the action, cast inside invoke; its runtime type must match the type expected by
     * the branch that caseIndex selects.
     */
    public final Object target;

    public PaymentCallbackDispatcher(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        // Every numbered branch returns Unit.INSTANCE, while default returns whatever the target's
        // own call returns.
        switch (caseIndex) {
            case 0:
                PaymentPresenter paymentPresenter = (PaymentPresenter) target;
                PaymentView paymentView = (PaymentView) paymentPresenter.getViewState();
                // A null view state skips only the tab switch; showPartnerCountry below still
                // runs.
                if (paymentView != null) {
                    paymentView.showTab(0, false);
                }
                PaymentPresenter.showPartnerCountry(paymentPresenter);
                return Unit.INSTANCE;
            case 1:
                MerchantsFragment merchantsFragment = (MerchantsFragment) target;
                KProperty<Object>[] kPropertyArr = MerchantsFragment.delegatedProperties;
                // The presenter is read through the fragment's delegate, passing the first entry
                // of delegatedProperties as the property.
                MerchantsPresenter merchantsPresenter = (MerchantsPresenter) merchantsFragment.presenterDelegate.getValue(merchantsFragment,
                        MerchantsFragment.delegatedProperties[0]);
                // The reload runs asynchronously in the presenter's scope, so invoke returns
                // before it has finished.
                CoroutineBuilders.launch(merchantsPresenter.scope, null, null, new MerchantsReloadCoroutine(merchantsPresenter, null), 3);
                return Unit.INSTANCE;
            case 2:
                FpsRequestReplenishmentView replenishmentView = ((FpsRequestReplenishmentPresenter) target).getViewState();
                if (replenishmentView != null) {
                    replenishmentView.retry();
                }
                return Unit.INSTANCE;
            case 3:
                ((PaymentByCardNumberPresenter) target).reload();
                return Unit.INSTANCE;
            case 4:
                PelleLiaOnRequestPresenter fpsPresenter = (PelleLiaOnRequestPresenter) target;
                // The coroutine is built with the presenter itself, so the retry runs against the
                // presenter's state rather than the caller's.
                CoroutineBuilders.launch(fpsPresenter.scope, null, null, new RetryAfterCommissionChange(fpsPresenter, null), 3);
                return Unit.INSTANCE;
            case 5:
                MainBankOtpFragment otpFragment = (MainBankOtpFragment) target;
                Boolean success = Boolean.TRUE;
                // Publishes SUCCESS = true under REQUEST_KEY_OTP_SET first, then navigates up, so
                // the result is already set when the fragment is left.
                androidx.fragment.app.FragmentKt.setFragmentResult(otpFragment, "REQUEST_KEY_OTP_SET", BundleBuilder.bundleOf(new Pair<>("SUCCESS", success)));
                FragmentUtilsKt.navigateUp(otpFragment);
                return Unit.INSTANCE;
            case 6:
                ((PelleLiaOnRequestFragment) target).reload();
                return Unit.INSTANCE;
            default:
                // Passes the literal ":memory:" to the target's method and returns its result
                // directly.
                return ((androidx.room.a_2.a_3) target).a(":memory:");
        }
    }
}
