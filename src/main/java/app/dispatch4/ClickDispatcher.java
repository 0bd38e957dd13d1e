/*
 * Gives one click listener many behaviours: the kind fixed at construction chooses a branch in
 * onClick, and that branch casts target to the type it needs. The branches dismiss sheets,
 * navigate up, return values to the calling screen through fragment-result bundles, or hand the
 * work to a presenter, most often by launching a coroutine in that presenter's presenterScope. A
 * target that does not match its kind is only detected at click time, as a ClassCastException.
 * Kinds 0 to 17 have their own case, and every other value falls to the default branch.
 */
package app.dispatch4;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.events.InvoiceEventsListener;
import app.crypto.sheet.UriInfoSheet;
import app.dispatch.RateFragment;
import args.CalendarArgs;
import analytics.AnalyticsEvent;
import app.ui.helpers.ContextUtils;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.sheet.WalletSelectionBottomSheet;

import com.qualeto.android.core.analytics.ChatScenario;
import com.qualeto.android.core.analytics.EventPaymentsScenario;
import com.qualeto.android.core.analytics.IncomeInvoiceDocType;
import com.qualeto.android.domain.entity.event.Event;
import com.qualeto.android.feature.crypto.imex.result.ImexResultFragment;
import com.qualeto.android.feature.crypto.imex.result.ImexResultPresenter;
import com.qualeto.android.feature.crypto.withdraw.confirm.ConfirmWithdrawalFragment;
import com.qualeto.android.feature.crypto.withdraw.confirm.ConfirmWithdrawalPresenter;
import com.qualeto.android.feature.payment.between.fragment.BetweenAccountsFragment;
import com.qualeto.android.feature.payment.between.fragment.BetweenAccountsPresenter;
import com.qualeto.android.feature.payment.file1c.fragment.part.PartOfPaymentsFragment;
import com.qualeto.android.feature.payment.file1c.fragment.part.PartOfPaymentsPresenter;
import com.qualeto.android.presentation.presenter.auth.RequestOtpPresenter;
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationPresenter;
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationView;
import com.qualeto.android.presentation.presenter.card_payment.me2me.automation.FpsTransferAutomationPresenter;
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting.DeletingEmployeeFragment;
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting.DeletingEmployeePresenter;
import com.qualeto.android.ui.fragment.auth.invalid_password.InvalidPasswordFragment;
import com.qualeto.android.ui.fragment.auth.request_otp.RequestOtpFragment;
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationFragment;
import com.qualeto.android.ui.fragment.card_payment.c2b.qr.payment.PayWithQrFragment;
import com.qualeto.android.ui.fragment.card_payment.me2me.automation.FpsTransferAutomationFragment;
import com.qualeto.android.ui.fragment.common.calendar.CalendarFragment;
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.income_type_code.IncomeTypeCodeFragment;
import com.qualeto.android.ui.fragment.services.accounting.description.currency_operations.CurrencyOperationsFragment;
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. It is never validated, so an out-of-range value runs the
     * default branch instead of failing.
     */
    public final int kind;
    /**
     * Its runtime type must match what the branch for kind casts it to, for example a
     * CalendarFragment when kind is 4.
     */
    public final Object target;

    /**
     * Stores both values unchecked, so a wrong pairing shows up only when the view is clicked.
     */
    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // The target's dismiss runs directly, with no result sent back.
            case 0:
                ((ItemHandler) this.target).dismiss();
                break;
            // The target and the clicked view are passed on unchanged.
            case 1:
                ru.fendatia.cbr.internal.geo.presentation.a_2.Xh(
                        (ru.fendatia.cbr.internal.geo.presentation.a_2) this.target, view);
                break;
            case 2:
                FragmentUtilsKt.navigateUp((CurrencyOperationsFragment) this.target);
                break;
            case 3:
                ((RateFragment) this.target).getPresenter().onActionClicked();
                break;
            // Returns the calendar config the screen was opened with, under CALENDAR_KEY, and then
            // leaves the screen.
            case 4: {
                CalendarFragment fragment = (CalendarFragment) this.target;
                // argsLazy parses the arguments on first access, and the config is taken from the
                // parsed CalendarArgs.
                CalendarConfig config = ((CalendarArgs) fragment.argsLazy.getValue()).config;
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair<>("CALENDAR_KEY", config));
                // This runs before navigateUp, so the fragment is still attached when
                // getParentFragmentManager is called; that call throws when the fragment is not
                // attached.
                fragment.getParentFragmentManager().g0(bundle, "DATE_REQUEST_CODE");
                FragmentUtilsKt.navigateUp(fragment);
                break;
            }
            // Sends the text of one fixed string resource back under INCOME_CODE_KEY. Every click
            // with this kind sends that same value, whatever else is on screen.
            case 5: {
                Fragment fragment = (IncomeTypeCodeFragment) this.target;
                String code = fragment.getString(2132018662);
                // A listener registered for INCOME_CODE_REQUEST reads the bundle; the result is
                // set before navigateUp so it is stored while this fragment is still current.
                androidx.fragment.app.FragmentKt.setFragmentResult(fragment, "INCOME_CODE_REQUEST", androidx.core.os.BundleKt.bundleOf(new Pair<>("INCOME_CODE_KEY", code)));
                FragmentUtilsKt.navigateUp(fragment);
                break;
            }
            case 6:
                // ActionOnlyNavDirections carries only the action id and an empty argument bundle.
                FragmentUtilsKt.navigateActionFinallyIfExists((InvalidPasswordFragment) this.target, new androidx.navigation.ActionOnlyNavDirections(2131364028));
                break;
            case 7: {
                ImexResultFragment fragment = (ImexResultFragment) this.target;
                // The presenter comes from a delegated property, and delegatedProperties[0] is the
                // property metadata the delegate's getValue expects.
                ImexResultPresenter presenter = (ImexResultPresenter) fragment.presenterDelegate.getValue(fragment,
                        ImexResultFragment.delegatedProperties[0]);
                // The analytics call runs synchronously before the coroutine is launched, so the
                // event is recorded even if the launched work later fails or is cancelled.
                presenter.chatAnalytics.trackChatScenario(ChatScenario.PURCHASING_CRYPTO, false);
                // EmptyCoroutineContext adds nothing to the presenterScope context, and DEFAULT
                // schedules the coroutine at once; it is cancelled together with that scope.
                BuildersKt.launch(presenter.presenterScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new com.qualeto.android.feature.crypto.imex.result.ImexResultCoroutine(presenter, null));
                break;
            }
            case 8: {
                // The coroutine gets the presenter and a null continuation, and the click itself
                // returns without waiting for it.
                ConfirmWithdrawalPresenter presenter = ((ConfirmWithdrawalFragment) this.target).getPresenter();
                BuildersKt.launch(presenter.presenterScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new com.qualeto.android.feature.crypto.withdraw.confirm.ConfirmWithdrawalCoroutine(presenter,
                                null));
                break;
            }
            case 9: {
                BetweenAccountsPresenter presenter = ((BetweenAccountsFragment) this.target).presenter;
                BuildersKt.launch(presenter.presenterScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new com.qualeto.android.feature.payment.between.fragment.BetweenAccountsCoroutine(presenter,
                                null));
                break;
            }
            case 10: {
                PartOfPaymentsPresenter presenter = ((PartOfPaymentsFragment) this.target).presenter;
                // Loading is shown and the scenario tracked on the click thread, so the indicator
                // appears before the coroutine has run at all.
                presenter.getViewState().showLoading(true);
                presenter.paymentsAnalytics.trackScenario(EventPaymentsScenario.PAYMENTS);
                BuildersKt.launch(presenter.presenterScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new com.qualeto.android.feature.payment.file1c.fragment.part.PartOfPaymentsCoroutine(presenter,
                                null));
                break;
            }
            case 11: {
                DeletingEmployeeFragment fragment = (DeletingEmployeeFragment) this.target;
                DeletingEmployeePresenter presenter = (DeletingEmployeePresenter) fragment.presenterDelegate.getValue(
                        fragment, DeletingEmployeeFragment.delegatedProperties[0]);
                // The loading state is set before the launch, so it is visible while the deletion
                // coroutine is still queued.
                presenter.getViewState().showLoading(true);
                BuildersKt.launch(presenter.presenterScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting.DeletingEmployeeCoroutine(
                                presenter, null));
                break;
            }
            case 12: {
                // Publishes the Confirm action under the key "action", then closes the sheet.
                UriInfoSheet sheet = (UriInfoSheet) this.target;
                UriInfoSheet.Action.Confirm action = UriInfoSheet.Action.Confirm.INSTANCE;
                androidx.fragment.app.FragmentKt.setFragmentResult(sheet, "ShareExtensionBottomSheet", androidx.core.os.BundleKt.bundleOf(new Pair<>("action", action)));
                // getDialog returns null when the fragment is not currently showing a dialog, so
                // the dialog is dismissed only when it exists.
                Dialog dialog = sheet.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // sheet.dismiss still runs after the dialog is closed, so the sheet fragment
                // itself is removed as well.
                sheet.dismiss();
                break;
            }
            case 13: {
                RequestOtpFragment fragment = (RequestOtpFragment) this.target;
                RequestOtpPresenter presenter = fragment.presenter;
                // The policy event is tracked before the dialog opens, so it is counted even if
                // the dialog is then cancelled.
                presenter.analytics.getTracker().track(new AnalyticsEvent.Auth.Action("policy.checked"));
                // The dialog's text comes from a string resource, and its callback gets the
                // fragment as its target.
                ContextUtils.showDialog(fragment.requireContext(), fragment.getString(2132019048),
                        new com.qualeto.android.presentation.presenter.payment.payment_otp.CallbackDispatcher(7,
                                fragment));
                break;
            }
            case 14:
                ((WalletSelectionBottomSheet) this.target).dismiss();
                break;
            case 15: {
                PaymentConfirmationFragment fragment = (PaymentConfirmationFragment) this.target;
                PaymentConfirmationPresenter presenter = fragment.getPresenter();
                IncomeInvoiceDocType type = IncomeInvoiceDocType.NEW;
                InvoiceEventsListener invoiceEvents = presenter.invoiceEvents;
                Event.CurrencyControlFiles.Details details = presenter.details;
                // When details has not been set yet, the document type is tracked with a null
                // issue id.
                invoiceEvents.trackDocumentType(type, details != null ? details.getIssueId() : null);
                PaymentConfirmationPresenter confirmationPresenter = fragment.getPresenter();
                // The flag is set before updateViewState, so the state that is pushed already
                // reflects the request.
                confirmationPresenter.documentRequested = true;
                confirmationPresenter.updateViewState();
                PaymentConfirmationView viewState = confirmationPresenter.getViewState();
                // getViewState can be null when no view is attached; in that case showNewDocument
                // is skipped, but the flag and state update above still apply.
                if (viewState != null) {
                    viewState.showNewDocument();
                }
                break;
            }
            // Runs the stored Function0 as a plain callback and ignores its return value.
            case 16:
                ((Function0) this.target).invoke();
                break;
            case 17:
                ((PayWithQrFragment) this.target).getPresenter().pay(false);
                break;
            // Handles kind 18 and any unknown kind, so a target that is not an
            // FpsTransferAutomationFragment fails here with a ClassCastException.
            default: {
                FpsTransferAutomationPresenter presenter = ((FpsTransferAutomationFragment) this.target).presenter;
                BuildersKt.launch(presenter.presenterScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.fps.FpsTransferAutomationCoroutine(presenter, null));
                break;
            }
        }
    }
}
