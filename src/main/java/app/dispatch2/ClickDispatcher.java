/*
 * Runs one screen action per click, choosing the branch by the integer index fixed at construction
 * and casting the stored target to the type that branch expects. Cases 0 to 20 each have their own
 * branch, and the default branch handles every other index. Most branches forward to a fragment,
 * presenter or callback: they navigate, dismiss a sheet, launch a coroutine on a presenter's scope
 * or open the image picker. The longer branches build a requisites message from the adapter's
 * items, create and cache an invoice date picker on first use, and log a merchant analytics event
 * before suspending or resuming payments. Both fields are final, so a given instance always runs
 * the same branch on the same object.
 */
package app.dispatch2;

import ui.binding.SignatureScreenState;


import kotlin.reflect.KProperty;

import app.ui.helpers.ContextUtils;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.ViewHelper;

import android.content.Context;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.qualeto.android.core.analytics.EventTrigger;
import com.qualeto.android.core.analytics.PeltariaMerchantAction;
import com.qualeto.android.core.analytics.PeltariaMerchantAction.Companion.ActionSwitchMap;
import com.qualeto.android.core.analytics.PeltariaScenarioMerchant;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.crypto.IncomeDocumentExample;
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject;
import com.qualeto.android.domain.entity.organization.AccountType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.android.domain.entity.services.peltaria.Merchant;
import com.qualeto.android.feature.common.payment.BasePaymentPresenter;
import com.qualeto.android.feature.conditions.ConditionsFragment;
import com.qualeto.android.feature.conditions.ConditionsPresenter;
import com.qualeto.android.feature.crypto.limits.LimitsFragment;
import com.qualeto.android.feature.crypto.limits.LimitsPresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.DateSelectionListener;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment;
import com.qualeto.android.feature.ors.fragment.meeting.MeetingFragment;
import com.qualeto.android.feature.ors.fragment.meeting.MeetingPresenter;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.DocumentFragment;
import com.qualeto.android.presentation.presenter.business_account.requisites.RequisitesPresenter;
import com.qualeto.android.presentation.presenter.business_account.statements.create_certificate.CreateCertificatePresenter;
import com.qualeto.android.presentation.presenter.profile.notifications.NotificationsPresenter;
import com.qualeto.android.presentation.view.business_account.requisites.RequisitesView;
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantFragment;
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantPresenter;
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView;
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.ResumePaymentsLambda;
import com.qualeto.android.ui.fragment.auth.fl.email.FlEmailFragment;
import com.qualeto.android.ui.fragment.business_account.fns.warning.FnsBlockingWarningFragment;
import com.qualeto.android.ui.fragment.business_account.requisites.RequisitesFragment;
import com.qualeto.android.ui.fragment.business_account.statements.create_certificate.CreateCertificateFragment;
import com.qualeto.android.ui.fragment.card_account.activation.active.CardActiveFragment;
import com.qualeto.android.ui.fragment.card_account.management.issue.order.CardIssueFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp_pay.SbpPayActivationFragment;
import com.qualeto.android.ui.fragment.profile.notifications.NotificationsFragment;
import com.qualeto.android.ui.fragment.services.loans.application.ApplicationFragment;
import com.qualeto.core.data.entity.ui.data.business_account.requisites.IRequisitesItem;
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesCorrespondent;
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesItemForm;
import com.qualeto.core.ui.widget.select_suggest.SuggestView;

import app.dispatch.RequisitesAdapter;
import app.callbacks.ActionInvoker;
import app.presenter.certificate.GenerateCertificateCoroutine;
import app.profile.notifications.ConfirmEmailCoroutine;
import app.payment.presenter.BasePaymentFragment;
import app.payment.commission.ViewActionRunner;
import app.flow.RequisitesBinding2;
import app.income.navigation.ToDocumentsExamplesDirections;
import androidx.navigation.ActionOnlyNavDirections;
import bottomsheet.ActionSheetFragment;
import qrscanner.QrScanFragment;
import app.text.StringUtils;
import format.TextConcat;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import analytics3.PeltariaEmployeeTracker;
import app.analytics.data.PeltariaAnalyticsData;
import tracking.EventSender;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Click listener that runs one of several screen actions, chosen by {@code index}, on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Object the chosen branch acts on; its runtime type must match the cast in the branch for
     * index, or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Selects the branch in onClick; values 0 to 20 have their own case and any other value falls
     * to the default branch.
     */
    public final int index;

    /**
     * Arguments come in the order index, then target.
     */
    public ClickDispatcher(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Object obj2 = this.target;
        RequisitesCorrespondent requisitesCorrespondent = null;
        Merchant merchant = null;
        switch (i) {
            case 0: {
                // Builds a message for the requisites screen: the text depends on the account type
                // and, for the second type, on the currency requisites version.
                RequisitesFragment fragment = (RequisitesFragment) obj2;
                RequisitesPresenter presenter = fragment.presenter;
                if (presenter == null) {
                    presenter = null;
                }
                RequisitesBinding2 binding = (RequisitesBinding2) fragment.binding;
                RecyclerView recyclerView;
                RecyclerView.Adapter adapter;
                // The adapter is read through the binding, so a missing binding or RecyclerView
                // leaves the adapter and the item list null instead of failing.
                if (binding != null && (recyclerView = binding.recyclerView) != null) {
                    adapter = recyclerView.getAdapter();
                } else {
                    adapter = null;
                }
                // The items are used only if the adapter is a RequisitesAdapter; any other adapter
                // leaves list null.
                com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter listAdapter = adapter instanceof RequisitesAdapter ? (RequisitesAdapter) adapter : null;
                List list = listAdapter != null ? (List) listAdapter.getItems() : null;
                BankAccount bankAccount = presenter.bankAccount;
                AccountType accountType = bankAccount != null ? bankAccount.getAccType() : null;
                // The switch map turns the enum ordinal into the 1 or 2 tested below; a null
                // account type becomes -1, and -1 or any other value matches neither branch, so
                // nothing is shown.
                int typeIndex = accountType == null ? -1
                        : RequisitesPresenter.RequisitesSwitchMap.$SwitchMap$com$qualeto$android$domain$entity$organization$AccountType[accountType.ordinal()];
                if (typeIndex != 1) {
                    if (typeIndex == 2) {
                        BankAccount currentAccount = presenter.bankAccount;
                        BankAccount.CurrencyRequisites currencyRequisites;
                        Integer version;
                        if (currentAccount != null && (currencyRequisites = currentAccount.getCurrencyRequisites()) != null) {
                            version = currencyRequisites.version;
                        } else {
                            version = null;
                        }
                        // Only versions 1 and 2 produce a message; a null version or any other
                        // number shows nothing.
                        if (version == null || version.intValue() != 1) {
                            if (version != null && version.intValue() == 2) {
                                RequisitesView viewState = presenter.getViewState();
                                String accountName = presenter.accountName;
                                Context context = presenter.context;
                                // Only the last list item is examined, and it counts only if it is
                                // a RequisitesItemForm.
                                IRequisitesItem item = list != null ? (IRequisitesItem) CollectionsKt.lastOrNull(list) : null;
                                RequisitesItemForm requisitesItemForm = item instanceof RequisitesItemForm ? (RequisitesItemForm) item : null;
                                String formText = null;
                                if (requisitesItemForm != null) {
                                    String hint = requisitesItemForm.hint;
                                    // A null hint is passed as an empty string; formText stays
                                    // null when the last item is not a form.
                                    formText = StringUtils.concat(requisitesItemForm.value, " ", hint == null ? "" : hint);
                                }
                                // The account name is prefixed to a formatted string resource that
                                // receives formText, which may be null here.
                                viewState.showMessage(accountName + context.getString(2132019076, formText));
                            }
                        } else {
                            RequisitesView viewState = presenter.getViewState();
                            Object found = null;
                            // Takes the first RequisitesCorrespondent in the list and ignores
                            // later ones; a null list leaves found null.
                            if (list != null) {
                                Iterator iterator = ((Iterable) list).iterator();
                                while (iterator.hasNext()) {
                                    Object next = iterator.next();
                                    if (next instanceof RequisitesCorrespondent) {
                                        found = next;
                                        break;
                                    }
                                }
                            }
                            if (found instanceof RequisitesCorrespondent) {
                                requisitesCorrespondent = (RequisitesCorrespondent) found;
                            }
                            // With a checked correspondent the account number is joined to the
                            // name; otherwise, or with no correspondent, only the name is shown.
                            viewState.showMessage(requisitesCorrespondent != null && requisitesCorrespondent.checked
                                    ? TextConcat.concat(presenter.accountName, presenter.accountNumber)
                                    : presenter.accountName);
                        }
                    }
                } else {
                    // First account type: the bare account name is shown, whatever the list holds.
                    presenter.getViewState().showMessage(presenter.accountName);
                }
                return;
            }
            case 1:
                ((ActionInvoker) obj2).invoke();
                return;
            case 2: {
                CreateCertificateFragment fragment = (CreateCertificateFragment) obj2;
                KProperty<Object>[] properties = CreateCertificateFragment.delegatedProperties;
                CreateCertificatePresenter presenter = fragment.getPresenter();
                // Certificate generation runs in a coroutine on the presenter's scope with the
                // default context and start mode, so the click returns at once.
                BuildersKt.launch(presenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GenerateCertificateCoroutine(presenter, null));
                return;
            }
            case 3:
                // Opens source-account selection (FROM) with a slide transition.
                BasePaymentPresenter.openAccountSelection(((BasePaymentFragment) obj2).getPresenter(), AccountSelectionType.FROM, NavType.SLIDE);
                return;
            case 4: {
                SbpPayActivationFragment fragment = (SbpPayActivationFragment) obj2;
                KProperty<Object>[] properties = SbpPayActivationFragment.delegatedProperties;
                // Opens the address from a string resource in a custom tab in the fragment's
                // context, passing a ViewActionRunner with index 2 bound to this fragment.
                ContextUtils.openCustomTab(fragment.requireContext(), fragment.getString(2132019155), new ViewActionRunner(2, fragment));
                return;
            }
            case 5:
                FragmentUtilsKt.navigateWithSlideTop((CardActiveFragment) obj2, new ActionOnlyNavDirections(2131363842));
                return;
            case 6: {
                // Starts the system photo picker limited to images through the launcher the
                // fragment holds; the result goes to that launcher's callback.
                androidx.activity.result.ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> launcher = ((QrScanFragment) obj2).settingsLauncher;
                androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly mediaType = androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
                androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder()
                        .setMediaType(mediaType).build();
                launcher.launch(request);
                return;
            }
            case 7:
                ((app.net.progress.ActionInvoker) obj2).invoke();
                return;
            case 8: {
                ApplicationFragment fragment = (ApplicationFragment) obj2;
                KProperty<Object>[] properties = ApplicationFragment.delegates;
                FragmentUtilsKt.navigateUp(fragment);
                return;
            }
            case 9:
                ((CardIssueFragment) obj2).loadCardIssueData();
                return;
            case 10: {
                Function0 action = (Function0) obj2;
                int stable = SuggestView.$stable;
                // Runs the supplied callback as is.
                action.invoke();
                return;
            }
            case 11:
                ((ActionSheetFragment) obj2).dismiss();
                return;
            case 12: {
                ConditionsFragment fragment = (ConditionsFragment) obj2;
                KProperty<Object>[] properties = ConditionsFragment.delegatedProperties;
                // The presenter comes from the fragment's first delegated property.
                ConditionsPresenter presenter = (ConditionsPresenter) fragment.presenterDelegate.getValue(fragment,
                        ConditionsFragment.delegatedProperties[0]);
                // Shows a bottom sheet built from the conditions stored in the presenter's
                // preferences.
                presenter.getViewState().showBottomSheet(presenter.preferences.getConditions());
                return;
            }
            case 13: {
                LimitsFragment fragment = (LimitsFragment) obj2;
                KProperty<Object>[] properties = LimitsFragment.delegatedProperties;
                LimitsPresenter presenter = fragment.getPresenter();
                IncomeDocumentExample incomeDocument = presenter.incomeDocument;
                // Without an income document example the click does nothing.
                if (incomeDocument != null) {
                    presenter.getViewState().showBottomSheet(new ToDocumentsExamplesDirections(incomeDocument));
                }
                return;
            }
            case 14: {
                CreateInvoiceFragment fragment = (CreateInvoiceFragment) obj2;
                KProperty<Object>[] properties = CreateInvoiceFragment.delegatedProperties;
                // The whole branch is skipped while the fragment's binding is null.
                if (fragment.binding != null) {
                    // The picker is built only on the first click and stored in the fragment, so
                    // later clicks reopen the same instance with its earlier constraints and
                    // selection.
                    if (fragment.datePicker == null) {
                        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                        long startTime = fragment.getPresenter().startDate.getTime();
                        constraintsBuilder.setValidator(new com.google.android.material.datepicker.j(startTime));
                        builder.setCalendarConstraints(constraintsBuilder.build());
                        CreateInvoiceObject invoice = fragment.getPresenter().invoice;
                        Date date;
                        long selection;
                        if (invoice != null && (date = invoice.date) != null) {
                            long time = date.getTime();
                            // The picker works in UTC milliseconds, so the local offset at that
                            // instant is added to keep the local calendar day: at UTC+3, 23:00 UTC
                            // on the 1st (02:00 local on the 2nd) becomes 02:00 UTC on the 2nd,
                            // and the 2nd is selected.
                            selection = time + TimeZone.getDefault().getOffset(time);
                        } else {
                            // With no invoice date the current instant is used, with the same
                            // offset shift.
                            long now = new Date().getTime();
                            selection = now + TimeZone.getDefault().getOffset(now);
                        }
                        builder.setSelection(selection);
                        MaterialDatePicker<Long> picker = builder.build();
                        fragment.datePicker = picker;
                        // Positive-button clicks reach a MessageConverters with index 13 bound to
                        // this fragment, wrapped in a DateSelectionListener.
                        MessageConverters listener = new MessageConverters(13, fragment);
                        picker.addOnPositiveButtonClickListener(new DateSelectionListener(0, listener));
                    }
                    DialogFragment datePicker = fragment.datePicker;
                    if (datePicker != null) {
                        // Shown on the child fragment manager under a fixed tag.
                        datePicker.show(fragment.getChildFragmentManager(), "DIALOG CALENDAR");
                    }
                }
                return;
            }
            case 15: {
                SignatureScreenState screenState = (SignatureScreenState) obj2;
                KProperty<Object>[] properties = SignatureFragment.delegatedProperties;
                // The loading flag is set first because the rotation toggle reads it back through
                // isLoading().
                screenState.state.setLoading(true);
                ViewHelper.toggleRotation(screenState.progressView, screenState.state.isLoading(), true);
                return;
            }
            case 16: {
                MeetingFragment fragment = (MeetingFragment) obj2;
                KProperty<Object>[] properties = MeetingFragment.presenterProperties;
                MeetingPresenter.submit(fragment.getPresenter());
                return;
            }
            case 17: {
                DocumentFragment fragment = (DocumentFragment) obj2;
                KProperty<Object>[] properties = DocumentFragment.presenterProperties;
                // Applies the document changes, then leaves the screen.
                fragment.applyDocumentChanges();
                FragmentUtilsKt.navigateUp(fragment);
                return;
            }
            case 18: {
                // Logs the payments-availability tap, then suspends or resumes payments depending
                // on the merchant's current status.
                MerchantFragment merchantFragment = (MerchantFragment) obj2;
                KProperty<Object>[] properties = MerchantFragment.propertyDelegates;
                MerchantPresenter merchantPresenter = merchantFragment.getPresenter();
                AnalyticsTracker analyticsTracker = merchantPresenter.resources;
                Merchant merchant2 = merchantPresenter.merchant;
                Merchant.MerchantStatus status = (merchant2 == null ? null : merchant2).getStatus();
                PeltariaEmployeeTracker peltariaTracker = analyticsTracker.peltariaTracker;
                PeltariaAnalyticsData data = peltariaTracker.data;
                PeltariaMerchantAction.Companion.getClass();
                // Index 1 in the analytics switch map labels the tap RESUME; any other index,
                // including -1 for a null status, labels it SUSPEND. The label is kept on the
                // shared tracker data after the event is sent.
                data.action = (status == null ? -1
                        : ActionSwitchMap.$SwitchMap$com$qualeto$android$domain$entity$services$peltaria$Merchant$MerchantStatus[status.ordinal()])
                        == 1 ? PeltariaMerchantAction.RESUME : PeltariaMerchantAction.SUSPEND;
                EventSender sender = peltariaTracker.sender;
                AnalyticsEvent event = new AnalyticsEvent.Category.Named("Services.qr.merchant.payments_availability");
                String trigger = EventTrigger.INTERACTION.getValue();
                // Any parameter value may be null, since trigger aside they come from nullable
                // sources: scenario, scenario id, status and action.
                Pair triggerPair = new Pair<>("$event_trigger", trigger);
                PeltariaScenarioMerchant scenario = data.scenario;
                String scenarioValue = scenario != null ? scenario.getValue() : null;
                Pair scenarioPair = new Pair<>("scenario", scenarioValue);
                String scenarioId = data.scenarioId;
                Pair scenarioIdPair = new Pair<>("scenario_id", scenarioId);
                String statusName;
                String statusValue;
                if (status != null && (statusName = status.name()) != null) {
                    // Lowercased with Locale.ROOT so the result does not change with the device
                    // language; a constant named ABC becomes abc.
                    statusValue = statusName.toLowerCase(Locale.ROOT);
                } else {
                    statusValue = null;
                }
                Pair statusPair = new Pair<>("merchant_status", statusValue);
                PeltariaMerchantAction action = data.action;
                String actionValue = action != null ? action.getValue() : null;
                // The event's params are replaced by this five-entry map just before it is sent.
                event.params = MapsKt.mutableMapOf(triggerPair, scenarioPair, scenarioIdPair, statusPair, new Pair<>("action", actionValue));
                sender.send(event);
                Merchant merchant3 = merchantPresenter.merchant;
                Merchant.MerchantStatus currentStatus = (merchant3 == null ? null : merchant3).getStatus();
                // The status is read again and mapped through the presenter's own switch map to
                // choose the action.
                int statusIndex = currentStatus == null ? -1
                        : MerchantPresenter.StatusSwitchMap.$SwitchMap$com$qualeto$android$domain$entity$services$peltaria$Merchant$MerchantStatus[currentStatus.ordinal()];
                if (statusIndex != 1) {
                    if (statusIndex == 2) {
                        // Index 2: progress is shown before the resume coroutine is launched on
                        // the presenter's scope.
                        merchantPresenter.getViewState().setPaymentsInProgress(true);
                        BuildersKt.launch(merchantPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumePaymentsLambda(merchantPresenter, null));
                    }
                } else {
                    // Index 1 opens the suspend-payments screen for this merchant's id; any other
                    // index, including -1 for no status, does nothing.
                    MerchantView viewState = merchantPresenter.getViewState();
                    Merchant merchant4 = merchantPresenter.merchant;
                    if (merchant4 != null) {
                        merchant = merchant4;
                    }
                    viewState.openSuspendPayments(merchant.getId());
                }
                return;
            }
            case 19: {
                FlEmailFragment flEmailFragment = (FlEmailFragment) obj2;
                KProperty<Object>[] properties = FlEmailFragment.delegatedProperties;
                // Pops the back stack to the destination with this id, keeping that destination
                // because inclusive is false.
                FragmentUtilsKt.popBackStack(flEmailFragment, 2131363714, false);
                return;
            }
            case 20: {
                NotificationsPresenter notificationsPresenter = ((NotificationsFragment) obj2).presenter;
                if (notificationsPresenter == null) {
                    notificationsPresenter = null;
                }
                // Email confirmation runs in a coroutine on the presenter's scope with the default
                // context and start mode.
                BuildersKt.launch(notificationsPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfirmEmailCoroutine(notificationsPresenter, null));
                return;
            }
            default:
                // Reached for every index outside 0 to 20, not only 21.
                FragmentUtilsKt.navigateUp((FnsBlockingWarningFragment) obj2);
                return;
        }
    }
}
