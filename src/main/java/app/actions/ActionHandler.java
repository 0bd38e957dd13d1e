/*
 * Acts as one Kotlin Function1 shared by several UI callbacks: the int given at construction picks
 * which branch invoke runs, and the captured object is cast to the type that branch expects. Most
 * branches take a View argument they ignore and act on a captured fragment. Two branches install a
 * BindAction on a DelegateViewHolder, and one takes an entered code string and starts a check on
 * the fragment's presenter. Every branch returns Unit.INSTANCE, as a Kotlin Unit-returning lambda
 * must.
 */
package app.actions;

import app.dispatch2.SwitchLambda;

import kotlin.jvm.functions.Function1;

import app.ui.factory.BindAction;

import app.ui.helpers.FragmentUtilsKt;

import app.ui.store.DelegateViewHolder;

import app.dispatch4.DispatchLambda;

import app.concurrent.CoroutineBuilders;

import kotlin.Unit;

import android.view.View;

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView;
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation.AccountingActivationOtpPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation.AccountingActivationOtpView;
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation.CheckOtpCoroutine;
import com.qualeto.android.presentation.presenter.services.accounting.activation.dont_serve.DontServeView;
import com.qualeto.android.ui.fragment.business_account.fns.warning.FnsBlockingWarningFragment;
import com.qualeto.android.ui.fragment.business_account.management.closing.progress.ClosingProgressFragment;
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.request.FpsRequestReplenishmentFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.application.confirmation.AccountingActivationOtpFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.dont_serve.DontServeFragment;
import com.qualeto.core.model.event.EventBus;
import com.qualeto.core.model.event.RootSelect;
import com.qualeto.core.ui.common.presentation.BaseMvpView;

import moxy.MvpPresenter;

public final class ActionHandler implements Function1 {
    /**
     * Selects the branch in invoke; values 0 to 5 have their own cases and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Must match the type cast in the chosen branch or invoke throws ClassCastException; for
     * example index 5 needs a ClosingProgressFragment and index 4 an
     * AccountingActivationOtpFragment.
     */
    public final Object captured;

    public ActionHandler(int caseIndex, Object captured) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                FnsBlockingWarningFragment fragment = (FnsBlockingWarningFragment) this.captured;
                View view = (View) obj;
                // The View argument is only cast, which fails fast on a wrong argument type; the
                // navigation depends on the fragment alone.
                FragmentUtilsKt.navigateUp(fragment);
                return Unit.INSTANCE;
            }
            case 1: {
                FpsRequestReplenishmentFragment fragment = (FpsRequestReplenishmentFragment) this.captured;
                View view = (View) obj;
                FragmentUtilsKt.navigateUp(fragment);
                return Unit.INSTANCE;
            }
            case 2: {
                SwitchLambda block = (SwitchLambda) this.captured;
                DelegateViewHolder prepareBlock = (DelegateViewHolder) obj;
                // Wraps the holder and the captured block in a BindAction whose own selector is 4
                // and stores it on the holder; case 3 does the same with selector 5 and a
                // DispatchLambda.
                prepareBlock.setBindAction(new BindAction(4, prepareBlock, block));
                return Unit.INSTANCE;
            }
            case 3: {
                DispatchLambda block = (DispatchLambda) this.captured;
                DelegateViewHolder prepareBlock = (DelegateViewHolder) obj;
                prepareBlock.setBindAction(new BindAction(5, prepareBlock, block));
                return Unit.INSTANCE;
            }
            case 4: {
                AccountingActivationOtpFragment fragment = (AccountingActivationOtpFragment) this.captured;
                String code = (String) obj;
                AccountingActivationOtpPresenter accountingActivationOtpPresenter = fragment.presenterAccounting;
                if (accountingActivationOtpPresenter == null) {
                    accountingActivationOtpPresenter = null;
                }
                // Progress is shown only when a view is attached to the presenter's view state,
                // but the code check is launched either way.
                OtpView otpView = (AccountingActivationOtpView) accountingActivationOtpPresenter.getViewState();
                if (otpView != null) {
                    otpView.showProgress();
                }
                // The check runs as a coroutine in the presenter's scope with the entered code, so
                // invoke returns before any result is known.
                CoroutineBuilders.launch(accountingActivationOtpPresenter.scope, null, null, new CheckOtpCoroutine(accountingActivationOtpPresenter, code, null), 3);
                return Unit.INSTANCE;
            }
            case 5: {
                ClosingProgressFragment fragment = (ClosingProgressFragment) this.captured;
                View view = (View) obj;
                fragment.openAccountSelection();
                return Unit.INSTANCE;
            }
            // Reached for caseIndex 6 and for any value not matched above, so a wrong index lands
            // here and fails on the DontServeFragment cast.
            default: {
                DontServeFragment fragment = (DontServeFragment) this.captured;
                View view = (View) obj;
                MvpPresenter presenter = fragment.presenter;
                if (presenter == null) {
                    presenter = null;
                }
                presenter.getClass();
                // The RootSelect event with this fixed id is posted first; progress on the
                // attached view, if any, is hidden afterwards.
                EventBus.post(new RootSelect(2131362769));
                BaseMvpView baseMvpView = (DontServeView) presenter.getViewState();
                if (baseMvpView != null) {
                    baseMvpView.hideProgress();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
