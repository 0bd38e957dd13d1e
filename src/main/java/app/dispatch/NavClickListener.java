/*
 * Routes callbacks from many unrelated screens through one Function1. The constructor stores an
 * integer kind and a receiver, and invoke switches on kind, casts the receiver and the argument to
 * the types that branch expects, then forwards the call to a fragment, presenter, view holder or
 * deferred. Most branches either close a screen or hand the argument to a presenter. Kind 10 turns
 * home-screen events into analytics and navigation, kinds 21 and 25 filter bank lists, and kind 24
 * builds a nested list inside a view holder. Every branch returns Unit, and a kind paired with the
 * wrong receiver type fails with a ClassCastException at the cast.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bank.Bank;

import binders.HolderAction;

import callbacks.HideCallback;
import callbacks.ShowCallback;

import com.qualeto.android.R;
import com.qualeto.android.core.analytics.CryptoScenario;
import com.qualeto.android.core.analytics.EventPaymentsScenario;
import com.qualeto.android.core.analytics.EventTrigger;
import com.qualeto.android.core.analytics.EventType;
import com.qualeto.android.core.analytics.IncomeInvoiceAction;
import com.qualeto.android.core.analytics.OrsButtonState;
import com.qualeto.android.core.analytics.StartScenario;
import com.qualeto.android.core.analytics.StepsScenario;
import com.qualeto.android.domain.entity.event.Event;
import com.qualeto.android.domain.entity.kyc.Mode;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.ors.OpeningDetails;
import com.qualeto.android.feature.crypto.auth.description.ServiceDescriptionFragment;
import com.qualeto.android.feature.crypto.buying.confirm.ConfirmOperationFragment;
import com.qualeto.android.feature.crypto.imex.webview.ImexConfirmationResult;
import com.qualeto.android.feature.crypto.imex.webview.ImexConfirmationWebFragment;
import com.qualeto.android.feature.crypto.imex.webview.ImexConfirmationWebPresenter;
import com.qualeto.android.feature.home.fragment.HomeView;
import com.qualeto.android.feature.home.fragment.HomeFragment;
import com.qualeto.android.feature.home.fragment.HomePresenter;
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositFragment;
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositPresenter;
import com.qualeto.android.feature.ors.fragment.company.search.inn.SearchCompanyByInnFragment;
import com.qualeto.android.feature.ors.fragment.meeting.MeetingClickTask;
import com.qualeto.android.feature.ors.fragment.meeting.MeetingFragment;
import com.qualeto.android.feature.ors.fragment.meeting.MeetingPresenter;
import com.qualeto.android.feature.ors.fragment.steps.StepsClickTask;
import com.qualeto.android.feature.ors.fragment.steps.StepsFragment;
import com.qualeto.android.feature.ors.fragment.steps.StepsPresenter;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.DetailsPresenter;
import com.qualeto.android.feature.payment.budget.ui.fragment.status.UinSearchProcessFragment;
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.ForeignCurrencyPaymentFragment;
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.ForeignCurrencyPaymentPresenter;
import com.qualeto.android.feature.payment.signature.ui.fragment.preview.ForeignPaymentTask;
import com.qualeto.android.payments.ui.popular.PopularPaymentsFragment;
import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_search.FpsMe2MeBankSearchPresenter;
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.bank.BankSelectionPresenter;
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.bank.BankSelectionView;
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.status.DirectBankStatusPresenter;
import com.qualeto.android.presentation.view.card_account.replenishment.me2me.bank_search.Me2MeBankSearchView;
import com.qualeto.android.ui.fragment.card_account.management.CardManagementFragment;
import com.qualeto.android.ui.fragment.card_account.management.issue.order.CardIssueFragment;
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.confirmation.WebCardToCardFragment;
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.bank_search.FpsMe2MeBankSearchFragment;
import com.qualeto.android.ui.fragment.card_payment.c2b.qr.binding.result.BindingResultFragment;
import com.qualeto.android.ui.fragment.card_payment.c2b.qr.payment.PayWithQrFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp.bank_search.SbpBankSearchFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.bank.BankSelectionFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.country.CountriesFragment;
import com.qualeto.android.ui.fragment.chat.image.ImagePreviewFragment;
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.status.DirectBankStatusFragment;
import app.payment.presenter.BaseView;

import app.analytics.CryptoAnalytics;

import d.q_2;

import databinding.FragmentImagePreviewBinding;

import decorations.SpacingDecoration;

import delegates.BindAction;
import delegates.BindingInflater;
import delegates.ViewTypeCheck;

import analytics.AnalyticsEvent;

import extensions.FragmentNavigation;
import extensions.NavigatorExtensions;
import extensions.ViewAnimations;

import handlers.ItemInitializer;

import host.ListHost;

import items.ItemActions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import list.ItemLayoutInflater;
import list.ItemsAdapter;
import list.ItemsDiffCallback;

import ors.OrsTracker;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;

import screens.HomeScreens;

import search.BankSearchTask;

import session.OrsSession;

import tracking.TrackingHub;

import views.ListBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/** One callback class for many screens; {@code kind} selects the action, {@code target} is its receiver. */
public final class NavClickListener implements Function1 {
    /**
     * Selects the switch branch in invoke and is fixed at construction. Values 0 to 25 each have
     * their own case, and any other value, negative or larger, runs the default branch, which
     * expects a CountriesFragment.
     */
    public final int kind;
    /**
     * Receiver whose runtime type must match the cast in the branch chosen by kind, for example
     * ImagePreviewFragment for 1, CompletableDeferred for 6, ListHost for 24 and
     * BankSelectionFragment for 25.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a mismatched kind and target shows up only when
     * invoke first runs and a cast fails.
     */
    public NavClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The argument's type depends on kind: a Boolean, Integer, View, Event, Operation, Long,
     * String, Double, back callback or view holder. Every path ends by returning the shared Unit
     * instance.
     */
    @Override
    public final Object invoke(Object obj) {
        FragmentImagePreviewBinding previewBinding;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // The Boolean is only unboxed, so a null argument throws here, and onToggled runs the
            // same way for true and for false.
            case 0:
                ((Boolean) obj).booleanValue();
                ((ToggleFragment) this.target).getPresenter().onToggled();
                return unit;
            case 1:
                ImagePreviewFragment imagePreviewFragment = (ImagePreviewFragment) this.target;
                // An Integer equal to 2 shows the toolbar, and any other value, such as 0 or 1,
                // hides it. Both directions use the same 200L value and build their completion
                // callback with kind 1 and the same binding and fragment.
                if (((Integer) obj).intValue() == 2) {
                    previewBinding = (FragmentImagePreviewBinding) imagePreviewFragment.binding;
                    // The binding field can be null, and then no animation starts and the callback
                    // simply returns Unit.
                    if (previewBinding != null) {
                        ViewAnimations.showAnimated(previewBinding.toolbar, 200L, new ShowCallback(1, previewBinding, imagePreviewFragment), 4);
                    }
                } else {
                    previewBinding = (FragmentImagePreviewBinding) imagePreviewFragment.binding;
                    if (previewBinding != null) {
                        ViewAnimations.hideAnimated(previewBinding.toolbar, 200L, new HideCallback(1, previewBinding, imagePreviewFragment));
                    }
                }
                return unit;
            // The back callback argument is not consulted; the back press is handed straight to
            // the status presenter's onBackPressed.
            case 2:
                q_2 backCallback = (q_2) obj;
                DirectBankStatusPresenter directBankStatusPresenter = ((DirectBankStatusFragment) this.target).presenter;
                (directBankStatusPresenter != null ? directBankStatusPresenter : null).onBackPressed();
                return unit;
            // A click closes this fragment through FragmentNavigation.close. Kinds 4, 7, 8, 16,
            // 18, 19 and the default branch follow the same pattern for their own fragments.
            case 3:
                CardManagementFragment cardManagementFragment = (CardManagementFragment) this.target;
                View view = (View) obj;
                FragmentNavigation.close(cardManagementFragment);
                return unit;
            case 4:
                CardIssueFragment cardIssueFragment = (CardIssueFragment) this.target;
                View view2 = (View) obj;
                FragmentNavigation.close(cardIssueFragment);
                return unit;
            // Registers a BindAction of kind 2, holding the holder and the item actions, as the
            // holder's bind block. With adapterdelegates that block runs each time the holder is
            // bound, not just once here.
            case 5:
                ItemActions itemActions = (ItemActions) this.target;
                com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder viewHolder = (com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder) obj;
                viewHolder.bind(new BindAction(2, viewHolder, itemActions));
                return unit;
            // Completes the deferred with the received Boolean so a coroutine awaiting it resumes.
            // complete returns false once the deferred is already completed, and that result is
            // ignored, so only the first call decides the value.
            case 6:
                CompletableDeferred job = (CompletableDeferred) this.target;
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                job.complete(bool);
                return unit;
            case 7:
                KProperty<Object>[] serviceProperties = ServiceDescriptionFragment.delegatedProperties;
                ServiceDescriptionFragment serviceDescriptionFragment = (ServiceDescriptionFragment) this.target;
                View view3 = (View) obj;
                FragmentNavigation.close(serviceDescriptionFragment);
                return unit;
            case 8:
                KProperty<Object>[] confirmProperties = ConfirmOperationFragment.delegatedProperties;
                ConfirmOperationFragment confirmOperationFragment = (ConfirmOperationFragment) this.target;
                View view4 = (View) obj;
                FragmentNavigation.close(confirmOperationFragment);
                return unit;
            // The presenter is read through the fragment's delegate using the first delegated
            // property. It is then told to navigate to an ImexConfirmationResult that wraps the
            // Boolean argument.
            case 9:
                KProperty<Object>[] imexProperties = ImexConfirmationWebFragment.delegatedProperties;
                ImexConfirmationWebFragment imexConfirmationWebFragment = (ImexConfirmationWebFragment) this.target;
                ((ImexConfirmationWebPresenter) imexConfirmationWebFragment.presenterDelegate.getValue(imexConfirmationWebFragment, imexProperties[0])).getViewState().navigateTo(new ImexConfirmationResult(((Boolean) obj).booleanValue()));
                return unit;
            // Dispatches a home-screen Event by its subclass. Each known subclass may update
            // analytics state or send an analytics event, then asks the home view to navigate to a
            // screen from HomeScreens. An Event of a subclass not listed here does nothing.
            case 10:
                Event event = (Event) obj;
                KProperty<Object>[] homeProperties = HomeFragment.delegatedProperties;
                HomePresenter homePresenter = ((HomeFragment) this.target).getHomePresenter();
                TrackingHub tracking = homePresenter.tracking;
                Object cryptoAnalytics = homePresenter.cryptoAnalytics;
                HomeScreens screens = homePresenter.screens;
                // The payments scenario is set before the navigator check, so it changes even when
                // no navigation follows. Navigation is skipped when the navigator already shows
                // R.id.fab_mvi_sendMoney, which stops the same screen opening twice.
                if (event instanceof Event.SendMoney) {
                    homePresenter.paymentsAnalytics.setScenario(EventPaymentsScenario.MAIN_EVENT);
                    if (!NavigatorExtensions.isCurrentScreen(homePresenter.getNavigator(), R.id.fab_mvi_sendMoney)) {
                        ((HomeView) homePresenter.getViewState()).navigateTo(screens.sendMoney());
                    }
                } else if (event instanceof Event.CardActivation) {
                    // Sends the card activation analytics event before navigating, so the event is
                    // sent whatever the navigation does.
                    homePresenter.cardAnalytics.sender.send(new AnalyticsEvent.Card.Action("Card.activation"));
                    ((HomeView) homePresenter.getViewState()).navigateTo(screens.cardActivation());
                } else if (event instanceof Event.Info) {
                    ((HomeView) homePresenter.getViewState()).navigateTo(screens.info());
                } else if (event instanceof Event.TaxesDebt) {
                    // Sends a services analytics action first, then passes the event's debt to the
                    // taxes-debt screen.
                    homePresenter.servicesAnalytics.sender.send(new AnalyticsEvent.Services.Action("Services.taxes.need_more_gold.start"));
                    ((HomeView) homePresenter.getViewState()).navigateTo(screens.taxesDebt(((Event.TaxesDebt) event).debt));
                } else if (event instanceof Event.BankArrear) {
                    ((HomeView) homePresenter.getViewState()).navigateTo(screens.bankArrear((Event.BankArrear) event));
                } else if (event instanceof Event.Me2MePullRequest) {
                    ((HomeView) homePresenter.getViewState()).navigateTo(screens.me2MePullRequest((Event.Me2MePullRequest) event));
                } else if (event instanceof Event.Offer) {
                    ((HomeView) homePresenter.getViewState()).navigateTo(screens.offer());
                } else if (event instanceof Event.Reminder) {
                    ((HomeView) homePresenter.getViewState()).navigateTo(screens.reminder());
                } else if (event instanceof Event.Arrears) {
                    // Arrears without card index details are ignored: no screen opens and nothing
                    // is tracked.
                    Event.Arrears.CardIndexDetails cardIndexDetails = ((Event.Arrears) event).cardIndexDetails;
                    if (cardIndexDetails != null) {
                        ((HomeView) homePresenter.getViewState()).navigateTo(screens.arrears(cardIndexDetails));
                    }
                } else if (event instanceof Event.CurrencyControlFiles) {
                    // Details may be null, and then a null currency is tracked and a null issue id
                    // is passed to the destination. The trailing 4 in the trackEvent call is
                    // passed as given.
                    Event.CurrencyControlFiles.Details details = ((Event.CurrencyControlFiles) event).details;
                    HomePresenter.trackEvent(homePresenter, details != null ? details.getCurrency() : null, IncomeInvoiceAction.CONFIRMATION, null, 4);
                    ((HomeView) homePresenter.getViewState()).navigateTo(screens.currencyControlFiles(details != null ? details.getIssueId() : null));
                } else if (event instanceof Event.IncomeInvoice) {
                    // Same shape as the currency-control branch: a null details object yields a
                    // null currency and a null invoice id.
                    Event.IncomeInvoice.Details invoiceDetails = ((Event.IncomeInvoice) event).details;
                    HomePresenter.trackEvent(homePresenter, invoiceDetails != null ? invoiceDetails.currency : null, IncomeInvoiceAction.TRANSFER, null, 4);
                    ((HomeView) homePresenter.getViewState()).navigateTo(screens.incomeInvoice(invoiceDetails != null ? invoiceDetails.invoiceId : null));
                } else if (event instanceof Event.AccountOpening) {
                    // Account opening first resets the onboarding analytics session, then derives
                    // a button state, sends a button-click event, and only after that picks the
                    // destination screen.
                    OpeningDetails openingDetails = ((Event.AccountOpening) event).details;
                    OrsTracker orsTracker = tracking.ors;
                    OrsSession orsSession = orsTracker.session;
                    // The session is reset and then marked inactive before any of its fields are
                    // refilled below, so no state from an earlier flow carries into this click.
                    orsSession.reset();
                    orsSession.active = false;
                    OrsButtonState.Companion.getClass();
                    OpeningDetails.FlVerificationStatus flVerificationStatus = openingDetails.flVerificationStatus;
                    OpeningDetails.Reject rejectReason = openingDetails.reject;
                    OpeningDetails.Company.Status companyStatus = openingDetails.company.status;
                    OrsButtonState orsButtonState;
                    // Button state rules, checked in order: a company NOT_SELECTED gives
                    // SELECT_IP; otherwise a meeting NOT_ASSIGNED gives APPOINTMENT_NOT_SET and
                    // ASSIGNED gives OFFLINE_APPOINTMENT_SET; otherwise a SCORING rejection gives
                    // REJECTED_BY_BANK, and anything else gives null. For example, company
                    // SELECTED with meeting ASSIGNED and reject SCORING yields
                    // OFFLINE_APPOINTMENT_SET, because the meeting is checked first.
                    if (companyStatus == OpeningDetails.Company.Status.NOT_SELECTED) {
                        orsButtonState = OrsButtonState.SELECT_IP;
                    } else {
                        OpeningDetails.Meeting.Status status = openingDetails.meeting.status;
                        if (status == OpeningDetails.Meeting.Status.NOT_ASSIGNED) {
                            orsButtonState = OrsButtonState.APPOINTMENT_NOT_SET;
                        } else if (status == OpeningDetails.Meeting.Status.ASSIGNED) {
                            orsButtonState = OrsButtonState.OFFLINE_APPOINTMENT_SET;
                        } else if (rejectReason == OpeningDetails.Reject.SCORING) {
                            orsButtonState = OrsButtonState.REJECTED_BY_BANK;
                        } else {
                            orsButtonState = null;
                        }
                    }
                    // The state has to be stored before the event is built, because the click
                    // event reads it back from the session two lines below.
                    orsSession.buttonState = orsButtonState;
                    orsSession.selection = null;
                    // Clearing the steps and setting the MAIN steps scenario leaves later step
                    // tracking starting from an empty list.
                    orsSession.steps.clear();
                    orsSession.stepsScenario = StepsScenario.MAIN;
                    AnalyticsEvent clickEvent = new AnalyticsEvent.Ors.ButtonClick();
                    OrsButtonState buttonState = orsSession.buttonState;
                    Object buttonValue = buttonState != null ? buttonState.getValue() : null;
                    // The button_state parameter is null when no rule above matched. The
                    // scenario_id comes from the session, which was reset earlier in this branch.
                    clickEvent.params = MapsKt.mapOf(new Pair<>("$event_trigger", EventTrigger.INTERACTION.getValue()), new Pair<>("button_state", buttonValue), new Pair<>("scenario_id", orsSession.scenarioId));
                    orsTracker.sender.send(clickEvent);
                    // Destination order: any rejection opens the rejection screen; a company in
                    // VERIFICATION opens the status screen; a SELECTED company whose individual
                    // check is WAITING_FOR_DATA opens the individual verification screen. The
                    // remaining cases depend on whether that check is PENDING or DECLINED.
                    if (rejectReason != null) {
                        ((HomeView) homePresenter.getViewState()).navigateTo(screens.rejection(rejectReason));
                    } else if (companyStatus == OpeningDetails.Company.Status.VERIFICATION) {
                        ((HomeView) homePresenter.getViewState()).navigateTo(screens.orsStatus());
                    } else if (companyStatus == OpeningDetails.Company.Status.SELECTED && flVerificationStatus == OpeningDetails.FlVerificationStatus.WAITING_FOR_DATA) {
                        ((HomeView) homePresenter.getViewState()).navigateTo(screens.flVerification());
                    } else if (flVerificationStatus != OpeningDetails.FlVerificationStatus.PENDING && flVerificationStatus != OpeningDetails.FlVerificationStatus.DECLINED) {
                        // Reached only when the individual check is neither PENDING nor DECLINED.
                        // For example, company NOT_SELECTED with the check WAITING_FOR_DATA opens
                        // the steps screen, while company SELECTED with any other check status
                        // opens the status screen.
                        if (flVerificationStatus != OpeningDetails.FlVerificationStatus.WAITING_FOR_DATA && companyStatus != OpeningDetails.Company.Status.NOT_SELECTED && companyStatus != OpeningDetails.Company.Status.TOO_YOUNG_DO_NOT_OPEN) {
                            ((HomeView) homePresenter.getViewState()).navigateTo(screens.orsStatus());
                        } else {
                            ((HomeView) homePresenter.getViewState()).navigateTo(screens.orsSteps());
                        }
                    } else {
                        BaseView baseView = (HomeView) homePresenter.getViewState();
                        // A PENDING or DECLINED individual check opens KYC, with mode FL when no
                        // company is selected and ORS otherwise. For example, company SELECTED
                        // with the check PENDING opens KYC with mode ORS.
                        Mode mode = companyStatus == OpeningDetails.Company.Status.NOT_SELECTED ? Mode.FL : Mode.ORS;
                        baseView.navigateTo(screens.kyc(mode));
                    }
                } else if (event instanceof Event.Deeplink) {
                    // A deeplink event whose link is null is ignored.
                    String link = ((Event.Deeplink) event).link;
                    if (link != null) {
                        ((HomeView) homePresenter.getViewState()).navigateTo(screens.deeplink(link));
                    }
                } else if (event instanceof Event.HiceNew) {
                    // Tracks the event type with null currency and action, passing 3 as the last
                    // argument, then opens the screen with true.
                    HomePresenter.trackEvent(homePresenter, null, null, EventType.HICE_NEW, 3);
                    ((HomeView) homePresenter.getViewState()).navigateTo(screens.hiceNew(true));
                } else if (event instanceof Event.Crypto) {
                    // An active crypto state opens the crypto account with the EVENT scenario, and
                    // an inactive one opens onboarding with MAIN_EVENT. The analytics object is a
                    // Lazy, so it is created on the first getValue.
                    if (((Event.Crypto) event).state.active) {
                        ((CryptoAnalytics) ((Lazy) cryptoAnalytics).getValue()).getSession().scenario = CryptoScenario.EVENT;
                        ((HomeView) homePresenter.getViewState()).navigateTo(screens.cryptoAccount());
                    } else {
                        ((CryptoAnalytics) ((Lazy) cryptoAnalytics).getValue()).getSession().scenario = CryptoScenario.MAIN_EVENT;
                        ((HomeView) homePresenter.getViewState()).navigateTo(screens.cryptoOnboarding());
                    }
                } else if (event instanceof Event.SignDocumentsDigitalSignature) {
                    // Sets the start scenario before navigating, then copies the documents list
                    // into an array, which is the form the signing screen takes together with the
                    // event id.
                    tracking.ors.session.startScenario = StartScenario.MAIN_EVENT;
                    Event.SignDocumentsDigitalSignature signature = (Event.SignDocumentsDigitalSignature) event;
                    ((HomeView) homePresenter.getViewState()).navigateTo(screens.signDocuments((Event.SignDocumentsDigitalSignature.Document[]) signature.documents.toArray(new Event.SignDocumentsDigitalSignature.Document[0]), signature.id));
                }
                return unit;
            // Opens the details screen for the tapped pending operation, built by the presenter's
            // screens.
            case 11:
                KProperty<Object>[] depositProperties = PendingDepositFragment.delegatedProperties;
                PendingDepositFragment pendingDepositFragment = (PendingDepositFragment) this.target;
                Operation operation = (Operation) obj;
                PendingDepositPresenter pendingDepositPresenter = pendingDepositFragment.getPresenter();
                pendingDepositPresenter.getViewState().navigateTo(pendingDepositPresenter.screens.operationDetails(operation));
                return unit;
            // Pops the back stack to R.id.open_biometricCameraDialogFragment with false. Unlike
            // kind 22, the returned result is not checked here.
            case 12:
                KProperty<Object>[] searchProperties = SearchCompanyByInnFragment.delegatedProperties;
                SearchCompanyByInnFragment searchCompanyByInnFragment = (SearchCompanyByInnFragment) this.target;
                FragmentNavigation.popBackStackTo(searchCompanyByInnFragment, R.id.open_biometricCameraDialogFragment, false);
                return unit;
            // Starts MeetingClickTask in the presenter's scope with an empty extra context, so the
            // task runs on the scope's own dispatcher and is cancelled together with the scope.
            case 13:
                KProperty<Object>[] meetingProperties = MeetingFragment.delegatedProperties;
                MeetingFragment meetingFragment = (MeetingFragment) this.target;
                View view5 = (View) obj;
                MeetingPresenter meetingPresenter = meetingFragment.getPresenter();
                BuildersKt.launch(meetingPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MeetingClickTask(meetingPresenter, null));
                return unit;
            // Same launch pattern as kind 13, but it starts StepsClickTask in the steps
            // presenter's scope.
            case 14:
                KProperty<Object>[] stepsProperties = StepsFragment.delegatedProperties;
                StepsFragment stepsFragment = (StepsFragment) this.target;
                View view6 = (View) obj;
                StepsPresenter stepsPresenter = stepsFragment.getPresenter();
                BuildersKt.launch(stepsPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StepsClickTask(stepsPresenter, null));
                return unit;
            // The Long is taken as epoch milliseconds and formatted as dd.MM.yyyy in the default
            // time zone. For example, 0L becomes "01.01.1970" when that zone is UTC. The text is
            // sent to the presenter with the DATE toggle.
            case 15:
                BudgetDetailsFragment detailsFragment = (BudgetDetailsFragment) this.target;
                Long l = (Long) obj;
                KProperty<Object>[] detailsProperties = BudgetDetailsFragment.delegatedProperties;
                detailsFragment.getDetailsPresenter().onPeriodSelected(new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(new Date(l.longValue())), DetailsPresenter.PaymentPeriodToggle.DATE);
                return unit;
            case 16:
                UinSearchProcessFragment uinSearchProcessFragment = (UinSearchProcessFragment) this.target;
                View view7 = (View) obj;
                FragmentNavigation.close(uinSearchProcessFragment);
                return unit;
            // Same launch pattern as kind 13: a click starts ForeignPaymentTask in the payment
            // presenter's scope.
            case 17:
                KProperty<Object>[] paymentProperties = ForeignCurrencyPaymentFragment.delegatedProperties;
                ForeignCurrencyPaymentFragment foreignCurrencyPaymentFragment = (ForeignCurrencyPaymentFragment) this.target;
                View view8 = (View) obj;
                ForeignCurrencyPaymentPresenter foreignCurrencyPaymentPresenter = foreignCurrencyPaymentFragment.getPresenter();
                BuildersKt.launch(foreignCurrencyPaymentPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ForeignPaymentTask(foreignCurrencyPaymentPresenter, null));
                return unit;
            case 18:
                KProperty<Object>[] popularProperties = PopularPaymentsFragment.delegatedProperties;
                PopularPaymentsFragment popularPaymentsFragment = (PopularPaymentsFragment) this.target;
                View view9 = (View) obj;
                FragmentNavigation.close(popularPaymentsFragment);
                return unit;
            case 19:
                SbpBankSearchFragment sbpBankSearchFragment = (SbpBankSearchFragment) this.target;
                View view10 = (View) obj;
                FragmentNavigation.close(sbpBankSearchFragment);
                return unit;
            // true shows the loading state through the interface's default implementation with
            // arguments 0 and 15, and false hides it.
            case 20:
                WebCardToCardFragment webCardToCardFragment = (WebCardToCardFragment) this.target;
                if (((Boolean) obj).booleanValue()) {
                    BaseView.DefaultImpls.showLoading(webCardToCardFragment, 0, 15);
                } else {
                    webCardToCardFragment.hideLoading();
                }
                return unit;
            // An empty query restores the full bank list and clears lastQuery. Any other query
            // cancels the running search job and starts a new one, so typing "sb" then "sber"
            // leaves only the "sber" search running.
            case 21:
                String query = (String) obj;
                FpsMe2MeBankSearchPresenter fpsMe2MeBankSearchPresenter = ((FpsMe2MeBankSearchFragment) this.target).presenter;
                FpsMe2MeBankSearchPresenter fpsMe2MeBankSearchPresenter2 = fpsMe2MeBankSearchPresenter != null ? fpsMe2MeBankSearchPresenter : null;
                fpsMe2MeBankSearchPresenter2.getClass();
                if (query.length() == 0) {
                    ArrayList arrayList2 = fpsMe2MeBankSearchPresenter2.banks;
                    if (arrayList2 != null) {
                        // Gives the view a copy of the presenter's list rather than the list
                        // itself. If banks is null, nothing is shown, but lastQuery is still
                        // cleared.
                        ArrayList arrayList3 = new ArrayList(arrayList2);
                        ((Me2MeBankSearchView) fpsMe2MeBankSearchPresenter2.getViewState()).showBanks(arrayList3);
                        Me2MeBankSearchView me2MeBankSearchView = (Me2MeBankSearchView) fpsMe2MeBankSearchPresenter2.getViewState();
                        if (me2MeBankSearchView != null) {
                            // The empty state is shown exactly when the full list has no banks.
                            me2MeBankSearchView.showEmpty(arrayList3.isEmpty());
                        }
                    }
                    fpsMe2MeBankSearchPresenter2.lastQuery = null;
                } else {
                    Job searchJob = fpsMe2MeBankSearchPresenter2.searchJob;
                    if (searchJob != null) {
                        searchJob.cancel(null);
                    }
                    // The new job is kept in searchJob so the next non-empty query can cancel it
                    // before it starts another.
                    fpsMe2MeBankSearchPresenter2.searchJob = BuildersKt.launch(fpsMe2MeBankSearchPresenter2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BankSearchTask(fpsMe2MeBankSearchPresenter2, query, null));
                }
                return unit;
            // Tries to pop back to R.id.open_common_showQrPaymentNotification with true. When that
            // call reports false, the fragment is closed instead, so a back press always leaves
            // this screen.
            case 22:
                KProperty<Object>[] bindingProperties = BindingResultFragment.delegatedProperties;
                BindingResultFragment bindingResultFragment = (BindingResultFragment) this.target;
                q_2 backCallback2 = (q_2) obj;
                if (!FragmentNavigation.popBackStackTo(bindingResultFragment, R.id.open_common_showQrPaymentNotification, true)) {
                    FragmentNavigation.close(bindingResultFragment);
                }
                return unit;
            // The amount is checked for null before it is passed on, and it goes to the presenter
            // with true as the second argument.
            case 23:
                ((Double) obj).getClass();
                KProperty<Object>[] qrProperties = PayWithQrFragment.delegatedProperties;
                ((PayWithQrFragment) this.target).getPayPresenter().onAmountChanged((Double) obj, true);
                return unit;
            // Sets up a nested horizontal list each time it runs for a holder. It adds spacing
            // from two dimension resources, creates an adapter with a diff callback, registers one
            // item delegate, attaches the adapter, and then sets the holder's bind block.
            case 24:
                ListHost listHost = (ListHost) this.target;
                com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder holder = (com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder) obj;
                RecyclerView recyclerView = ((ListBinding) holder.getBinding()).recyclerView;
                recyclerView.addItemDecoration(new SpacingDecoration(recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.half_margin), recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.quater_margin)));
                com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter itemsAdapter = new ItemsAdapter(new ItemsDiffCallback());
                ViewTypeCheck viewTypeCheck = new ViewTypeCheck(9);
                // The item initializer uses kind 29 and gets the ListHost, so the nested items
                // report back to the same host.
                ItemInitializer itemInitializer = new ItemInitializer(29, listHost);
                BindingInflater bindingInflater = new BindingInflater(3, 3);
                // Combines the view-type check, the binding inflater, the initializer and the
                // layout inflater into the single delegate that builds and binds every item in the
                // nested list.
                com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate itemDelegate = new com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate<>(viewTypeCheck, bindingInflater, itemInitializer, ItemLayoutInflater.INSTANCE);
                itemsAdapter.d.a(itemDelegate);
                recyclerView.setAdapter(itemsAdapter);
                // Sets the holder's bind block with HolderAction kind 2. It runs on each bind,
                // after the adapter set up above has been attached.
                holder.bind(new HolderAction(holder, 2));
                return unit;
            // Filters the presenter's banks by name, case-insensitively, without changing the
            // stored list. When the stored list is null or empty, nothing happens and the view
            // keeps what it already shows.
            case 25:
                KProperty<Object>[] bankProperties = BankSelectionFragment.delegatedProperties;
                BankSelectionPresenter bankSelectionPresenter = ((BankSelectionFragment) this.target).getPresenter();
                String bankName = (String) obj;
                List<Bank> banks = bankSelectionPresenter.banks;
                if (banks != null && !banks.isEmpty()) {
                    List<Bank> filteredBanks = null;
                    List<Bank> allBanks = bankSelectionPresenter.banks;
                    if (allBanks != null) {
                        filteredBanks = new ArrayList<>();
                        for (Bank bank : allBanks) {
                            String name = bank.name;
                            // Banks with a null name never match. An empty query matches every
                            // named bank, because every string contains the empty string. For
                            // example, "BER" against Alfa, Sber and an unnamed bank keeps only
                            // Sber.
                            if (name != null ? StringsKt.contains(name, bankName, true) : false) {
                                filteredBanks.add(bank);
                            }
                        }
                    }
                    BankSelectionView bankSelectionView = (BankSelectionView) bankSelectionPresenter.getViewState();
                    if (bankSelectionView != null) {
                        // The empty state turns on when no bank matched and turns off otherwise.
                        bankSelectionView.showEmpty(filteredBanks == null || filteredBanks.isEmpty());
                    }
                    BankSelectionView bankSelectionView2 = (BankSelectionView) bankSelectionPresenter.getViewState();
                    // Falls back to the shared empty list, so showBanks always receives a list and
                    // never null.
                    List<Bank> shownBanks = filteredBanks != null ? filteredBanks : (List) EmptyList.INSTANCE;
                    bankSelectionView2.showBanks(shownBanks);
                }
                return unit;
            // Handles every kind not listed above, including values outside 0 to 25, as a click
            // that closes a CountriesFragment.
            default:
                KProperty<Object>[] countryProperties = CountriesFragment.delegatedProperties;
                CountriesFragment countriesFragment = (CountriesFragment) this.target;
                View view11 = (View) obj;
                FragmentNavigation.close(countriesFragment);
                return unit;
        }
    }
}
