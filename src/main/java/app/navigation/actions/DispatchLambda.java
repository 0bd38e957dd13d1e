/*
 * Handles two-argument callbacks for several screens, choosing the behaviour from a case index
 * fixed at construction and casting the captured object and both arguments to the types that case
 * expects. The cases cover these jobs: a currency tap on the exchange-rates screen (analytics,
 * then account opening or exchange), a flow context check that emission happens in the collecting
 * coroutine, toolbar fading in an operation viewer, appointment slot selection, and fragment
 * results on the new-merchant screen. Each case reads or changes state on the captured fragment or
 * its presenter, and most start presenter coroutines or navigation rather than returning data.
 */
package app.navigation.actions;

import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.ViewHelper;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvent;

import analytics.AnalyticsTracker;

import booking.Slot;

import com.qualeto.android.core.analytics.AccountsScenario;
import com.qualeto.android.core.analytics.CryptoScenario;
import com.qualeto.android.core.analytics.ExchangeAction;
import com.qualeto.android.core.analytics.ExchangeScenario;
import com.qualeto.android.domain.entity.organization.business.ClientAccountStatus;
import com.qualeto.android.domain.entity.services.exchange.Rate;
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.viewer.OperationViewerFragment;
import com.qualeto.android.feature.ors.fragment.meeting.date.AppointmentDateFragment;
import com.qualeto.android.feature.ors.fragment.meeting.date.AppointmentDatePresenter;
import com.qualeto.android.feature.ors.fragment.meeting.date.AppointmentDateView;
import com.qualeto.android.feature.ors.fragment.meeting.date.SlotConfirmationCoroutine;
import com.qualeto.android.presentation.presenter.services.currency_exchange.DigitalExchangeCoroutine;
import com.qualeto.android.presentation.presenter.services.currency_exchange.ExchangeCoroutine;
import com.qualeto.android.presentation.presenter.services.currency_exchange.ExchangeRatesPresenter;
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantFragment;
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantPresenter;
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.NewMerchantView;
import com.qualeto.android.ui.fragment.services.currency_exchange.ExchangeRatesFragment;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.ZoomableImageView;

import app.analytics.CryptoAnalytics;

import dayslots.DaySlot;

import app.model3.Address;
import app.model3.Code;

import invoice.list.BankClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import app.feature.navargs.DispatchAction;

import tracking.ExchangeAnalytics;

public final class DispatchLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 3 pick their own cases, and any other value falls to the
     * new-merchant result handler.
     */
    public final int caseIndex;
    /**
     * The object the chosen case works on; its real type depends on caseIndex, and a mismatch
     * fails with a ClassCastException on the first cast.
     */
    public final Object captured;

    public DispatchLambda(int i, Object obj) {
        this.caseIndex = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0: {
                ExchangeRatesFragment fragment = (ExchangeRatesFragment) this.captured;
                Rate.Currency currency = (Rate.Currency) p1;
                boolean isCrypto = ((Boolean) p2).booleanValue();
                String code = currency.code;
                ExchangeRatesPresenter exchangeRatesPresenter = fragment.exchangeRatesPresenter;
                boolean hasAccount = currency.accountStatus != null;
                ExchangeAnalytics exchangeAnalytics = exchangeRatesPresenter.exchangeAnalytics;
                Rate rate = exchangeRatesPresenter.rate;
                // A missing rate, or a stockAvailable that is not exactly TRUE, both count as out
                // of stock.
                boolean stockAvailable = rate != null ? rate.stockAvailable.equals(Boolean.TRUE) : false;
                // A currency with any non-null account status is reported as an exchange; one with
                // no status is reported as account opening.
                ExchangeAction action = hasAccount ? ExchangeAction.EXCHANGE : ExchangeAction.OPEN_ACCOUNT;
                AnalyticsTracker tracker = exchangeAnalytics.tracker;
                AnalyticsEvent event = new AnalyticsEvent.Exchange.CurrencyClick();
                String currencyName = code != null ? code.toLowerCase(Locale.ROOT) : null;
                Pair<String, String> currencyParam = new Pair<>("currency", currencyName);
                // Gives "TRUE" or "FALSE" in upper case, so the parameter value does not depend on
                // the device locale.
                String stockValue = String.valueOf(stockAvailable).toUpperCase(Locale.ROOT);
                Pair<String, String> stockParam = new Pair<>("stock_available", stockValue);
                String actionValue = action.getValue();
                Pair<String, String> actionParam = new Pair<>("action", actionValue);
                ExchangeScenario scenario = exchangeAnalytics.scenarioHolder.scenario;
                // The scenario may be unset, and then the event carries a null scenario value.
                String scenarioValue = scenario != null ? scenario.getValue() : null;
                event.params = MapsKt.mapOf(currencyParam, stockParam, actionParam, new Pair<>("scenario", scenarioValue));
                tracker.track(event);
                if (!isCrypto) {
                    ClientAccountStatus accountStatus = currency.accountStatus;
                    // A null status maps to -1 and leads to account opening, as does any status
                    // whose mapped entry is -1; every other status starts an exchange.
                    if ((accountStatus == null ? -1
                            : ExchangeRatesFragment.WhenMappings.$SwitchMap$com$qualeto$android$domain$entity$organization$business$ClientAccountStatus[accountStatus.ordinal()])
                            == -1) {
                        ExchangeRatesPresenter presenter = fragment.exchangeRatesPresenter;
                        // The accounts scenario is set before navigating, so that analytics
                        // recorded during account opening are tagged as coming from exchange.
                        presenter.accountsAnalytics.getScenarioHolder().scenario = AccountsScenario.EXCHANGE;
                        FragmentUtilsKt.navigateActionFinallyIfExists(fragment, new OpenAccountDirections(code));
                    } else {
                        ExchangeRatesPresenter presenter = fragment.exchangeRatesPresenter;
                        // The mask 3 leaves the context and start arguments at their defaults, so
                        // the coroutine runs in the presenter scope with default start.
                        BuildersKt.launch$default(presenter.presenterScope, null, null,
                                new ExchangeCoroutine(presenter, currency, null), 3, null);
                    }
                } else {
                    ExchangeRatesPresenter presenter = fragment.exchangeRatesPresenter;
                    ((CryptoAnalytics) ((Lazy) presenter.cryptoAnalytics).getValue()).getScenarioState().scenario = CryptoScenario.CURRENCY_EXCHANGE;
                    BuildersKt.launch$default(presenter.presenterScope, null, null,
                            new DigitalExchangeCoroutine(presenter, null), 3, null);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Counts context elements, checking that an emission comes from the collecting coroutine.
                SafeCollector collector = (SafeCollector) this.captured;
                int count = ((Integer) p1).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) p2;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element collectElement = collector.collectContext.get(key);
                // For the job element, equality with the collector's element is not enough; the
                // emitting job must resolve to the collecting job.
                if (key == Job.Key) {
                    Job collectJob = (Job) collectElement;
                    Job job = (Job) element;
                    Job emissionParentJob = null;
                    // Climbs from the emitting job through scope coroutines via their parent
                    // handles, stopping at the collecting job or at the first job that is not a
                    // scope coroutine; a scope with no parent handle ends the walk with null.
                    while (job != null) {
                        if (job == collectJob || !(job instanceof ScopeCoroutine)) {
                            emissionParentJob = job;
                            break;
                        }
                        ScopeCoroutine scopeCoroutine = (ScopeCoroutine) job;
                        ChildHandle parentHandle = scopeCoroutine.getParentHandle$kotlinx_coroutines_core();
                        if (parentHandle != null) {
                            job = parentHandle.getParent();
                            continue;
                        }
                        job = null;
                    }
                    // Any emission whose resolved job differs from the collecting job throws, so
                    // emitting from another coroutine fails at once.
                    if (emissionParentJob != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParentJob + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // The job is counted only when the collecting context has one, so a context
                    // without a job does not raise the count.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // A mismatched element sets the count to Integer.MIN_VALUE, far below any real
                    // count.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            }
            case 2: {
                OperationViewerFragment fragment = (OperationViewerFragment) this.captured;
                int status = ((Integer) p1).intValue();
                ZoomableImageView imageView = (ZoomableImageView) p2;
                KProperty<Object>[] delegatedProperties = OperationViewerFragment.MODERATION;
                RecyclerView recyclerView = fragment.getRecyclerView();
                if (recyclerView != null) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    // The toolbar is toggled only when the list holds exactly one item; with zero
                    // or several items, or before a layout manager is set, nothing happens.
                    if (lm != null && lm.getItemCount() == 1) {
                        // Status 2 fades the toolbar out over 200 ms; any other status fades it
                        // back in, each with its own completion callback built from the image view
                        // and fragment.
                        if (status == 2) {
                            HiceToolbar hiceToolbar = fragment.getToolbar();
                            if (hiceToolbar != null) {
                                ViewHelper.fadeOut$default(hiceToolbar, 200L, new DispatchAction(7, imageView, fragment), 4);
                            }
                        } else {
                            HiceToolbar hiceToolbar = fragment.getToolbar();
                            if (hiceToolbar != null) {
                                ViewHelper.fadeIn(hiceToolbar, 200L, new BankClickListener(5, imageView, fragment));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                AppointmentDateFragment fragment = (AppointmentDateFragment) this.captured;
                DaySlot daySlot = (DaySlot) p1;
                Slot slot = (Slot) p2;
                KProperty<Object>[] delegatedProperties = AppointmentDateFragment.delegatedProperties;
                AppointmentDatePresenter appointmentDatePresenter = (AppointmentDatePresenter) fragment.getPresenter$delegate.getValue(fragment, delegatedProperties[0]);
                DaySlot previousDaySlot = appointmentDatePresenter.selectedDate;
                // The previous day's bookings are cleared only when switching to a different day;
                // reselecting the same day or a first selection keeps them.
                if (previousDaySlot != null && !previousDaySlot.equals(daySlot)) {
                    Iterable slots = previousDaySlot.slots;
                    // Booked slots are first collected into a list, then unbooked in a second
                    // pass.
                    ArrayList bookedSlots = new ArrayList();
                    Iterator it = slots.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object element = it.next();
                        if (((Slot) element).booked) {
                            bookedSlots.add(element);
                        }
                    }
                    Iterator bookedIterator = bookedSlots.iterator();
                    while (bookedIterator.hasNext()) {
                        ((Slot) bookedIterator.next()).booked = false;
                    }
                    ArrayList<DaySlot> arrayList = appointmentDatePresenter.dates;
                    if (arrayList != null) {
                        // indexOf gives -1 when the previous day is no longer in the list, and
                        // that -1 is still passed to the view.
                        int removedPosition = arrayList.indexOf(previousDaySlot);
                        AppointmentDateView viewState = appointmentDatePresenter.getViewState();
                        if (viewState != null) {
                            viewState.showMessage(removedPosition);
                        }
                    }
                }
                // The new day is stored before the confirmation coroutine starts, so the coroutine
                // runs with this day as the current selection.
                appointmentDatePresenter.selectedDate = daySlot;
                BuildersKt.launch$default(appointmentDatePresenter.presenterScope, null, null,
                        new SlotConfirmationCoroutine(appointmentDatePresenter, slot, null), 3, null);
                return Unit.INSTANCE;
            }
            default: {
                NewMerchantFragment fragment = (NewMerchantFragment) this.captured;
                String requestKey = (String) p1;
                Bundle data = (Bundle) p2;
                NewMerchantFragment.Companion companion = NewMerchantFragment.Companion;
                NewMerchantPresenter presenter46 = fragment.getPresenter46();
                String mccKey = NewMerchantFragment.MCC_KEY;
                // The MCC result is applied only when both the code key and the category key are
                // present, and in that case the method returns before any address data is read.
                if (data.containsKey(mccKey)) {
                    String categoryKey = NewMerchantFragment.MCC_CATEGORY_KEY;
                    if (data.containsKey(categoryKey)) {
                        Code code = (Code) data.getParcelable(mccKey);
                        // The mask 59 is binary 111011, leaving only the third argument clear, so
                        // only the MCC code is written to the draft and the other fields keep
                        // their defaults.
                        NewMerchantPresenter.updateDraft$default(presenter46, null, null, code != null ? code.code : null, null, null, false, 59);
                        NewMerchantView newMerchantView = (NewMerchantView) presenter46.getViewState();
                        newMerchantView.showMcc(code, data.getString(categoryKey));
                        return Unit.INSTANCE;
                    }
                }
                String addressKey = NewMerchantFragment.ADDRESS_KEY;
                if (data.containsKey(addressKey)) {
                    Address address = (Address) data.getParcelable(addressKey);
                    // A missing or null address parcel is ignored and the draft stays unchanged.
                    if (address != null) {
                        // The mask 62 is binary 111110, so only the first argument, the address
                        // id, is applied; the view then shows the address text.
                        NewMerchantPresenter.updateDraft$default(presenter46, address.id, null, null, null, null, false, 62);
                        ((NewMerchantView) presenter46.getViewState()).showSite(address.value);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
