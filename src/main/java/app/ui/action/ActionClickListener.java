/*
 * Routes a single view click to one of many screen-specific actions, picked by an integer id fixed
 * at construction and applied to a target object of the type that id expects. Each branch casts
 * the target, runs its action and returns, so exactly one action runs per click. Ids 0 to 22 each
 * have their own branch, with id 19 handled last. Any id outside 0 to 22 falls through to
 * navigating up from an FpsTransferAutomationFragment. Most branches either change the screen's
 * presenter state directly or launch a coroutine in the presenter's scope and return at once
 * without waiting for it.
 */
package app.ui.action;

import app.payment.commission.RequestOtpCoroutine;

import app.dispatch2.SwitchLambda;

import kotlin.reflect.KProperty;


import app.ui.helpers.ViewHelper;
import app.ui.helpers.FragmentUtilsKt;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.qualeto.android.R;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.android.feature.crypto.imex.result.ImexResultFragment;
import com.qualeto.android.feature.ors.fragment.reject.RejectFragment;
import com.qualeto.android.feature.payment.between.fragment.BetweenAccountsFragment;
import com.qualeto.android.feature.payment.between.fragment.BetweenAccountsPresenter;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.FnsDateCancelListener;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.FnsDateClickListener;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerFragment;
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.DateSelectionListener;
import com.qualeto.android.presentation.presenter.auth.invalid_password.InvalidPasswordPresenter;
import com.qualeto.android.presentation.presenter.auth.otp.OtpPresenter;
import com.qualeto.android.presentation.presenter.business_account.management.closing.ClosingAccountPresenter;
import com.qualeto.android.presentation.presenter.business_account.management.closing.ClosingAccountView;
import com.qualeto.android.presentation.presenter.business_account.management.closing.CloseAccountCoroutine;
import com.qualeto.android.presentation.presenter.card_account.management.change_pin_code.ChangePinCodePresenter;
import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter;
import com.qualeto.android.presentation.presenter.common.calendar.CalendarPresenter;
import com.qualeto.android.presentation.presenter.payment.new_payment_preview.NewPaymentPreviewPresenter;
import com.qualeto.android.presentation.view.card_payment.me2me.PelleLiaOnRequestView;
import com.qualeto.android.presentation.view.common.calendar.CalendarView;
import com.qualeto.android.services.feature.peltaria.ui.activation.ActivationFragment;
import com.qualeto.android.services.feature.peltaria.ui.activation.ActivationPresenter;
import com.qualeto.android.services.feature.peltaria.ui.activation.ActivateClickCoroutine;
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend.SuspendPaymentsFragment;
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend.SuspendPaymentsPresenter;
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend.SuspendPaymentsView;
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend.OnAcceptCoroutine;
import com.qualeto.android.ui.fragment.auth.confirm_otp.OtpFragment;
import com.qualeto.android.ui.fragment.auth.invalid_password.InvalidPasswordFragment;
import com.qualeto.android.ui.fragment.business_account.management.closing.ClosingAccountFragment;
import com.qualeto.android.ui.fragment.card_account.management.change_pin_code.ChangePinCodeFragment;
import com.qualeto.android.ui.fragment.card_payment.c2b.qr.payment.PayWithQrFragment;
import com.qualeto.android.ui.fragment.card_payment.me2me.PelleLiaOnRequestFragment;
import com.qualeto.android.ui.fragment.card_payment.me2me.automation.FpsTransferAutomationFragment;
import com.qualeto.android.ui.fragment.common.calendar.CalendarFragment;
import com.qualeto.android.ui.fragment.payment.new_payment_preview.NewPaymentPreviewFragment;
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.income_type_code.IncomeTypeCodeFragment;
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig;
import com.qualeto.core.ui.common.presentation.BaseMvpView;

import analytics.AnalyticsEvent;
import analytics.ProviderSets;
import analytics.AccountAnalyticsInteractor;
import app.analytics.AnalyticsTracker;

import app.activation.nav.FragmentActionDispatcher;
import app.crypto.sheet.UriInfoSheet;
import app.presenter.password.SendNewMailContinuation;
import app.ui.sheet.MessageBottomSheet;
import app.ui.ErrorRetryLayout;
import pellelia.OnCancelContinuation;

import java.util.Collections;

import ru.fendatia.cbr.internal.geo.presentation.a_2;

import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Each instance pairs one action id with one target; both fields are final, so a listener always
 * does the same thing on every click.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 to 18 and 20 to 22 match their own checks, 19 reaches the
     * code after the last check, and every other value reaches the FpsTransferAutomationFragment
     * branch.
     */
    public final int actionId;
    /**
     * Cast to the type that actionId expects only when a click arrives, so a mismatched pair is
     * not caught at construction and throws ClassCastException on the first click instead.
     */
    public final Object target;

    public ActionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int id = this.actionId;
        if (id == 0) {
            // Id 0 passes the target and the clicked view to a static method on the target's own
            // class.
            a_2.Yh((a_2) this.target, view);
            return;
        }
        if (id == 1) {
            ru.fendatia.cbr.internal.presentation.screen.ekyc.a_2.Zh((ru.fendatia.cbr.internal.presentation.screen.ekyc.a_2) this.target, view);
            return;
        }
        if (id == 2) {
            // Id 2 clears both ends of the selected range in the shared calendar config before
            // reloading dates, so updateDates runs with no selection. If the view state is null,
            // only the UI calls are skipped; the reset and the reload still happen.
            CalendarPresenter presenter = ((CalendarFragment) this.target).presenter;
            if (presenter == null) {
                presenter = null;
            }
            CalendarConfig config = presenter.calendarState.config;
            config.selectedFrom = null;
            config.selectedTo = null;
            CalendarView viewState = presenter.getViewState();
            if (viewState != null) {
                viewState.showYearPicker();
            }
            CalendarView viewState2 = presenter.getViewState();
            if (viewState2 != null) {
                viewState2.showCalendarLoading();
            }
            presenter.updateDates();
            return;
        }
        if (id == 3) {
            ChangePinCodePresenter changePinCodePresenter = ((ChangePinCodeFragment) this.target).presenter;
            if (changePinCodePresenter == null) {
                changePinCodePresenter = null;
            }
            // Id 3 removes the most recently entered PIN digit through the presenter.
            changePinCodePresenter.deleteLastDigit();
            return;
        }
        if (id == 4) {
            // Id 4 drops focus from the text view and then requests it again, so the view goes
            // through losing and regaining focus.
            TextView textView = (TextView) this.target;
            textView.clearFocus();
            textView.requestFocus();
            return;
        }
        // Only branch 12 reads this variable; it takes a value only when the fragment's presenter
        // is not null.
        BetweenAccountsPresenter accountsPresenter = null;
        if (id == 5) {
            NewPaymentPreviewPresenter newPaymentPreviewPresenter = ((NewPaymentPreviewFragment) this.target).presenter;
            if (newPaymentPreviewPresenter == null) {
                newPaymentPreviewPresenter = null;
            }
            // Id 5 starts RequestOtpCoroutine in the presenter's scope with default start, so it
            // is scheduled right away and the click handler returns before the request finishes.
            BuildersKt.launch(newPaymentPreviewPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestOtpCoroutine(newPaymentPreviewPresenter, null));
            return;
        }
        if (id == 6) {
            OtpFragment otpFragment = (OtpFragment) this.target;
            OtpPresenter otpPresenter2 = otpFragment.otpPresenter;
            if (otpPresenter2 == null) {
                otpPresenter2 = null;
            }
            // Id 6 asks the presenter to request a fresh one-time code.
            otpPresenter2.requestNewCode();
            return;
        }
        if (id == 7) {
            IncomeTypeCodeFragment incomeTypeCodeFragment = (IncomeTypeCodeFragment) this.target;
            // Id 7 posts the resource string under "INCOME_CODE_KEY" to the "INCOME_CODE_REQUEST"
            // result before navigating up, so the screen that registered for that request receives
            // the value once it is started again.
            String string = incomeTypeCodeFragment.getString(2132018661);
            androidx.fragment.app.FragmentKt.setFragmentResult(incomeTypeCodeFragment, "INCOME_CODE_REQUEST", androidx.core.os.BundleKt.bundleOf(new Pair<>("INCOME_CODE_KEY", string)));
            FragmentUtilsKt.navigateUp(incomeTypeCodeFragment);
            return;
        }
        if (id == 8) {
            InvalidPasswordFragment invalidPasswordFragment = (InvalidPasswordFragment) this.target;
            InvalidPasswordPresenter invalidPasswordPresenter = invalidPasswordFragment.presenter;
            if (invalidPasswordPresenter == null) {
                invalidPasswordPresenter = null;
            }
            // Id 8 sends the recovery-mail event only to the MIX_PANEL_ONLY provider set before
            // the mail coroutine starts, so the event is recorded even if sending the mail later
            // fails.
            AnalyticsTracker tracker = invalidPasswordPresenter.analytics.tracker;
            AnalyticsEvent event = new AnalyticsEvent.OnboardingEvents.OnboardingEvent("Auth.password.recovery.mail");
            event.providers = ProviderSets.MIX_PANEL_ONLY;
            tracker.track(event);
            InvalidPasswordPresenter invalidPasswordPresenter2 = invalidPasswordFragment.presenter;
            if (invalidPasswordPresenter2 == null) {
                invalidPasswordPresenter2 = null;
            }
            BuildersKt.launch(invalidPasswordPresenter2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendNewMailContinuation(invalidPasswordPresenter2, null));
            return;
        }
        if (id == 9) {
            BaseOtpBindingFragment baseOtpBindingFragment = (BaseOtpBindingFragment) this.target;
            // Id 9 takes the presenter from the fragment's getter and requests a new code.
            baseOtpBindingFragment.getPresenter().requestNewCode();
            return;
        }
        if (id == 10) {
            ImexResultFragment imexResultFragment = (ImexResultFragment) this.target;
            KProperty<Object>[] kPropertyArr = ImexResultFragment.$$delegatedProperties;
            // Id 10 pops the back stack to the payments navigation destination.
            FragmentUtilsKt.popBackStack(imexResultFragment, R.id.navigation_payments, false);
            return;
        }
        if (id == 11) {
            RejectFragment rejectFragment = (RejectFragment) this.target;
            KProperty<Object>[] kPropertyArr2 = RejectFragment.$$delegatedProperties;
            FragmentUtilsKt.navigateUp(rejectFragment);
            return;
        }
        if (id == 12) {
            BetweenAccountsPresenter betweenAccountsPresenter = ((BetweenAccountsFragment) this.target).presenter;
            if (betweenAccountsPresenter != null) {
                accountsPresenter = betweenAccountsPresenter;
            }
            // Id 12 opens account selection for the FROM side with a slide transition, tagged
            // "DST_ACCOUNT".
            accountsPresenter.showAccountSelection(AccountSelectionType.FROM, NavType.SLIDE, "DST_ACCOUNT");
            return;
        }
        if (id == 13) {
            BudgetDetailsFragment budgetDetailsFragment = (BudgetDetailsFragment) this.target;
            // Id 13 shows the fragment's FNS date picker in the parent fragment manager under
            // "PICKER_TAG". It then attaches the positive, negative and cancel handlers to the
            // same picker instance. All of this happens in the same click handler, before any
            // picker button can be pressed.
            MaterialDatePicker<Long> datePicker = budgetDetailsFragment.fnsDateSelection;
            FragmentManager parentFragmentManager = budgetDetailsFragment.getParentFragmentManager();
            datePicker.show(parentFragmentManager, "PICKER_TAG");

            MaterialDatePicker<Long> datePickerForSelect = budgetDetailsFragment.fnsDateSelection;

            // The positive-button handler wraps this callback bound to the fragment; the picked
            // date reaches the fragment through it.
            SwitchLambda onFnsDateSelect = new SwitchLambda(16, budgetDetailsFragment);
            datePickerForSelect.clearOnPositiveButtonClickListeners();
            datePickerForSelect.addOnPositiveButtonClickListener(new DateSelectionListener(1, onFnsDateSelect));

            MaterialDatePicker datePickerForClick = budgetDetailsFragment.fnsDateSelection;

            FnsDateClickListener fnsDateClickListener = new FnsDateClickListener(budgetDetailsFragment, 1);
            datePickerForClick.clearOnNegativeButtonClickListeners();
            datePickerForClick.addOnNegativeButtonClickListener(fnsDateClickListener);

            MaterialDatePicker datePickerForCancel = budgetDetailsFragment.fnsDateSelection;

            FnsDateCancelListener fnsDateCancelListener = new FnsDateCancelListener(budgetDetailsFragment);
            // Each click clears the picker's lists before adding these listeners, so ones added
            // before do not run again.
            datePickerForCancel.clearOnCancelListeners();
            datePickerForCancel.addOnCancelListener(fnsDateCancelListener);
            return;
        }
        if (id == 14) {
            PayerFragment payerFragment = (PayerFragment) this.target;
            KProperty<Object>[] kPropertyArr3 = PayerFragment.$$delegatedProperties;
            // Id 14 moves to the FNS print screen with a slide transition, using the action from
            // the budget payer screen.
            FragmentUtilsKt.navigateWithSlide(payerFragment, new androidx.navigation.ActionOnlyNavDirections(R.id.action_budgetPayerFragment_to_budgetFnsPrintFragment));
            return;
        }
        if (id == 15) {
            ActivationPresenter activationPresenter = ((ActivationFragment) this.target).presenter;
            if (activationPresenter == null) {
                activationPresenter = null;
            }
            // Id 15 shows progress before launching the activation coroutine, so the indicator
            // appears before any activation work starts.
            activationPresenter.getViewState().setProgressVisible(true);
            BuildersKt.launch(activationPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivateClickCoroutine(activationPresenter, null));
            return;
        }
        if (id == 16) {
            SuspendPaymentsFragment suspendPaymentsFragment = (SuspendPaymentsFragment) this.target;
            // Id 16 gets the presenter through the fragment's delegate, using its first delegated
            // property. It shows progress if a view is attached, then starts the accept coroutine.
            SuspendPaymentsPresenter suspendPaymentsPresenter = (SuspendPaymentsPresenter) suspendPaymentsFragment.presenterDelegate.getValue(suspendPaymentsFragment, SuspendPaymentsFragment.$$delegatedProperties[0]);
            SuspendPaymentsView viewState3 = suspendPaymentsPresenter.getViewState();
            if (viewState3 != null) {
                viewState3.showProgress(true);
            }
            BuildersKt.launch(suspendPaymentsPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnAcceptCoroutine(suspendPaymentsPresenter, null));
            return;
        }
        if (id == 17) {
            UriInfoSheet uriInfoSheet = (UriInfoSheet) this.target;
            UriInfoSheet.Companion companion = UriInfoSheet.Companion;
            // Id 17 dismisses the underlying dialog directly when one exists, then dismisses the
            // sheet itself.
            Dialog dialog = uriInfoSheet.getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
            uriInfoSheet.dismiss();
            return;
        }
        if (id == 18) {
            ((MessageBottomSheet) this.target).dismiss();
            return;
        }
        if (id == 20) {
            ClosingAccountFragment closingAccountFragment = (ClosingAccountFragment) this.target;
            KProperty<Object>[] kPropertyArr4 = ClosingAccountFragment.$$delegatedProperties;
            // Id 20 shows progress and then records "Account.close.confirm" with a one-entry map
            // holding the account's currency. The close coroutine is launched last, so the event
            // is tracked before the account close starts.
            ClosingAccountPresenter closingAccountPresenter = (ClosingAccountPresenter) closingAccountFragment.presenterDelegate.getValue(closingAccountFragment, ClosingAccountFragment.$$delegatedProperties[0]);
            ClosingAccountView closingViewState = closingAccountPresenter.getViewState();
            if (closingViewState != null) {
                closingViewState.showProgress(true);
            }
            AccountAnalyticsInteractor accountAnalytics = closingAccountPresenter.accountAnalytics;
            AnalyticsTracker closeTracker = accountAnalytics.tracker;
            AnalyticsEvent closeEvent = new AnalyticsEvent.AccountEvents.AccountEvent("Account.close.confirm");
            closeEvent.params = Collections.singletonMap("currency", accountAnalytics.account.currency);
            closeTracker.track(closeEvent);
            BuildersKt.launch(closingAccountPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CloseAccountCoroutine(closingAccountPresenter, null));
            return;
        }
        if (id == 21) {
            PayWithQrFragment payWithQrFragment = (PayWithQrFragment) this.target;
            KProperty<Object>[] kPropertyArr5 = PayWithQrFragment.$$delegatedProperties;
            // Id 21 leaves the QR payment screen by navigating up.
            FragmentUtilsKt.navigateUp(payWithQrFragment);
            return;
        }
        if (id == 22) {
            PelleLiaOnRequestPresenter pelleLiaOnRequestPresenter = ((PelleLiaOnRequestFragment) this.target).presenter;
            if (pelleLiaOnRequestPresenter == null) {
                pelleLiaOnRequestPresenter = null;
            }
            // Id 22 reads the same view state twice, once as the screen's own view type to show
            // cancel progress and once as the base MVP view to turn off actions. Both happen
            // before the cancel coroutine starts.
            PelleLiaOnRequestView fpsViewState = pelleLiaOnRequestPresenter.getViewState();
            if (fpsViewState != null) {
                fpsViewState.showCancelProgress();
            }
            BaseMvpView baseViewState = pelleLiaOnRequestPresenter.getViewState();
            if (baseViewState != null) {
                baseViewState.setActionsEnabled(false);
            }
            BuildersKt.launch(pelleLiaOnRequestPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnCancelContinuation(pelleLiaOnRequestPresenter, null));
            return;
        }
        if (id != 19) {
            // Reached by every id not handled above except 19, so any value outside 0 to 22 lands
            // here.
            FragmentUtilsKt.navigateUp(((FpsTransferAutomationFragment) this.target));
            return;
        }
        // Id 19 first disables the try-again button. It then fades the error group out and the
        // retry progress view in, both over 200 ms so they overlap, and passes a dispatcher bound
        // to the layout to the fade-in.
        ErrorRetryLayout errorRetryLayout = (ErrorRetryLayout) this.target;
        int mode = ErrorRetryLayout.defaultMode;
        errorRetryLayout.getBtnTryAgain().setEnabled(false);
        ViewHelper.animateGroupOut(errorRetryLayout.getGroupError(), 200L, null);
        ViewHelper.fadeIn(errorRetryLayout.getViewProgressTryAgain(), 200L, new FragmentActionDispatcher(28, errorRetryLayout));
    }
}
