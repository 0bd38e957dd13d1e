/*
 * Handles a click by running one of sixteen actions, chosen by kind, on a single captured target
 * that each action casts to the type it needs. Kinds 0 to 14 each have their own case, and every
 * other value falls to the default, which finishes the accounting activation flow. The actions
 * navigate between fragments with slide transitions, forward the click to a fragment, presenter or
 * callback, launch presenter coroutines, and record analytics events. The largest of these are the
 * ORS IP-change event and the logout sequence. Nothing is kept between clicks beyond the two
 * fields, so one instance serves repeated clicks.
 */
package app.ui.args;

import ui.tasks.FocusRunnable;

import app.analytics.CryptoAnalytics;
import app.analytics.data.OrsAnalyticsData;
import analytics3.ScenarioAnalytics;
import app.analytics.AnalyticsTracker;
import app.binding.item.CurrencyRepository;
import app.callback.ServiceProviders;
import app.callbacks.ActionInvoker;
import app.concurrent.CoroutineBuilders;
import kotlin.NoWhenBranchMatchedException;
import app.presentation.actions.OnCloseCoroutine;
import app.factory.ScreenFactory;
import app.ui.helpers.FragmentUtilsKt;
import app.util.HeaderUtils;
import analytics.AnalyticsEvent;
import analytics.ProviderSets;
import kotlin.Pair;
import kotlin.reflect.KProperty;
import androidx.navigation.ActionOnlyNavDirections;

import android.view.View;

import com.qualeto.android.R;
import com.qualeto.android.core.analytics.CryptoScenario;
import com.qualeto.android.core.analytics.EventTrigger;
import com.qualeto.android.core.analytics.IpChangeScenario;
import com.qualeto.android.core.analytics.IpSelectedButtonState;
import com.qualeto.android.core.analytics.OrsButtonState;
import com.qualeto.android.domain.entity.organization.PaymentForms;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.android.feature.crypto.auth.description.ServiceDescriptionFragment;
import com.qualeto.android.feature.crypto.auth.description.ServiceDescriptionPresenter;
import com.qualeto.android.feature.crypto.wallet.add.AddWalletCoroutine;
import com.qualeto.android.feature.crypto.wallet.add.AddWalletFragment;
import com.qualeto.android.feature.crypto.wallet.add.AddWalletPresenter;
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment;
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletView;
import com.qualeto.android.feature.ors.fragment.company.current.CurrentCompanyFragment;
import com.qualeto.android.feature.ors.fragment.company.current.CurrentCompanyPresenter;
import com.qualeto.android.feature.ors.fragment.meeting.MeetingFragment;
import com.qualeto.android.feature.ors.fragment.steps.StepsFragment;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.document.DocumentFragment;
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment;
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumPresenter;
import com.qualeto.android.presentation.presenter.business_account.management.BusinessAccountManagementPresenter;
import com.qualeto.android.presentation.presenter.profile.sign_in.SignInSettingsPresenter;
import com.qualeto.android.presentation.view.business_account.management.BusinessManagementView;
import com.qualeto.android.presentation.view.profile.sign_in.SignInView;
import com.qualeto.android.ui.fragment.business_account.management.BusinessAccountManagementFragment;
import com.qualeto.android.ui.fragment.card_account.activation.active.CardActiveFragment;
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment;
import com.qualeto.android.ui.fragment.profile.email_confirmation.EmailConfirmationFragment;
import com.qualeto.android.ui.fragment.profile.sign_in.SignInSettingsFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.application.process.AccountingActivationProcessFragment;
import com.qualeto.core.model.event.EventBus;
import com.qualeto.core.model.event.OnLogout;
import com.qualeto.core.model.event.Session;
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView;

public final class ClickHandler implements View.OnClickListener {
    // Selects which of the click actions below this instance performs.
    public final int kind;
    /**
     * Object acted on. Its required type depends on kind, and a mismatch throws ClassCastException
     * when the click arrives.
     */
    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The clicked view is used only by kind 13, which disables it. Every other kind ignores it.
     */
    @Override
    public final void onClick(View view) {
        SignInSettingsPresenter signInSettingsPresenter;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Slide-top navigation to the final card activation screen, with no arguments.
                FragmentUtilsKt.navigateWithSlideTop((CardActiveFragment) obj, new ActionOnlyNavDirections(R.id.cardActiveFinalFragment));
                return;
            case 1:
                ((ActionInvoker) obj).invoke();
                return;
            case 2:
                ReplenishmentView replenishmentView = (ReplenishmentView) obj;
                int i2 = ReplenishmentView.DEFAULT_MODE;
                // Marks the view as loading, focuses the amount input and posts a FocusRunnable to
                // run after this click is handled. It then passes the current amount to the
                // onReplenishment callback.
                replenishmentView.showLoading();
                CurrencyRepository currencyRepository = replenishmentView.binding;
                currencyRepository.input.requestFocus();
                currencyRepository.input.post(new FocusRunnable(3, currencyRepository));
                replenishmentView.onReplenishment.invoke(replenishmentView.getAmount());
                return;
            case 3:
                ((PaymentToBeneficiaryFragment) obj).fillPaymentData();
                return;
            case 4:
                ServiceDescriptionFragment serviceDescriptionFragment = (ServiceDescriptionFragment) obj;
                KProperty<Object>[] kPropertyArr2 = ServiceDescriptionFragment.$$delegatedProperties;
                // The presenter is read through the fragment's first delegated property.
                ServiceDescriptionPresenter serviceDescriptionPresenter = (ServiceDescriptionPresenter) serviceDescriptionFragment.presenterDelegate.getValue(serviceDescriptionFragment, ServiceDescriptionFragment.$$delegatedProperties[0]);
                CryptoAnalytics cryptoAnalytics = serviceDescriptionPresenter.analyticsTracker;
                cryptoAnalytics.trackRegistrationSuccess();
                // The success event is tracked before the scenario changes. The wallet list then
                // opens with FIRST_TIME already stored in the analytics state.
                cryptoAnalytics.getState().scenario = CryptoScenario.FIRST_TIME;
                FragmentUtilsKt.navigateWithSlideTop(serviceDescriptionFragment, new ActionOnlyNavDirections(R.id.walletListFragment));
                return;
            case 5:
                AddWalletFragment addWalletFragment = (AddWalletFragment) obj;
                KProperty<Object>[] kPropertyArr3 = AddWalletFragment.$$delegatedProperties;
                AddWalletPresenter presenter = addWalletFragment.getPresenter();
                // The same button both starts and cancels. A click while a request is loading
                // cancels it, and otherwise it launches AddWalletCoroutine with the presenter's
                // current wallet address.
                if (presenter.isLoading) {
                    presenter.cancel();
                    return;
                } else {
                    String str = presenter.walletAddress;
                    // The new Job is stored on the presenter, replacing any earlier one.
                    presenter.job = CoroutineBuilders.launch(presenter.scope, null, null, new AddWalletCoroutine(presenter, str, null), 3);
                    return;
                }
            case 6:
                WalletFragment walletFragment = (WalletFragment) obj;
                KProperty<Object>[] kPropertyArr4 = WalletFragment.$$delegatedProperties;
                ((WalletView) walletFragment.getPresenter().getViewState()).showBottomSheet(new ActionOnlyNavDirections(R.id.searchDialogNoneFragment));
                return;
            case 7:
                CurrentCompanyFragment currentCompanyFragment = (CurrentCompanyFragment) obj;
                KProperty<Object>[] kPropertyArr5 = CurrentCompanyFragment.$$delegatedProperties;
                // The company map screen is requested first. The IP-change analytics event is
                // built and sent afterwards.
                FragmentUtilsKt.navigateWithSlideTop(currentCompanyFragment, new ActionOnlyNavDirections(R.id.currentCompaniesMapFragment));
                ScenarioAnalytics scenarioAnalytics = ((CurrentCompanyPresenter) currentCompanyFragment.presenterDelegate.getValue(currentCompanyFragment, CurrentCompanyFragment.$$delegatedProperties[0])).useCase.scenarioAnalytics;
                OrsAnalyticsData data = scenarioAnalytics.data;
                boolean z = data.searchInterval;
                String scenario;
                // When searchInterval is set, the scenario combines the change-IP scenario value
                // with the suffix "_after_search". Otherwise it is that value unchanged, or null
                // when no scenario is stored.
                if (z) {
                    IpChangeScenario changeIpScenario = data.changeIpScenario;
                    scenario = ServiceProviders.concat(changeIpScenario != null ? changeIpScenario.getValue() : null, "_after_search");
                } else {
                    if (z) {
                        throw new NoWhenBranchMatchedException();
                    }
                    IpChangeScenario changeIpScenario2 = data.changeIpScenario;
                    scenario = changeIpScenario2 != null ? changeIpScenario2.getValue() : null;
                }
                AnalyticsTracker orsTracker = scenarioAnalytics.tracker;
                // The event is named ORS.ip_selected.change and marked as triggered by user
                // interaction.
                AnalyticsEvent orsEvent = new AnalyticsEvent.Ors.OrsEvent("ORS.ip_selected.change");
                String trigger = EventTrigger.INTERACTION.getValue();
                Pair triggerPair = new Pair<>("$event_trigger", trigger);
                OrsButtonState orsState = data.orsState;
                // Each nullable state enum is turned into its value, or into null when unset,
                // before it is paired with its key.
                String orsStateValue = orsState != null ? orsState.getValue() : null;
                Pair orsStatePair = new Pair<>("ors_state", orsStateValue);
                String searchRequest = data.searchRequest;
                Pair searchRequestPair = new Pair<>("search_request", searchRequest);
                String city = data.city;
                Pair cityPair = new Pair<>("city", city);
                String shortName = data.shortName;
                Pair shortNamePair = new Pair<>("short_name", shortName);
                IpSelectedButtonState buttonState = data.buttonState;
                Object buttonStateValue = buttonState != null ? buttonState.getValue() : null;
                Pair buttonStatePair = new Pair<>("button_state", buttonStateValue);
                Pair scenarioPair = new Pair<>("scenario", scenario);
                String scenarioId = data.scenarioId;
                Pair scenarioIdPair = new Pair<>("scenario_id", scenarioId);
                String inn = data.inn;
                // Nine properties go on the event: trigger, ors_state, search_request, city,
                // short_name, button_state, scenario, scenario_id and inn.
                orsEvent.properties = HeaderUtils.mapOfPairs(triggerPair, orsStatePair, searchRequestPair, cityPair, shortNamePair, buttonStatePair, scenarioPair, scenarioIdPair, new Pair<>("inn", inn));
                orsTracker.trackEvent(orsEvent);
                return;
            case 8:
                MeetingFragment meetingFragment = (MeetingFragment) obj;
                KProperty<Object>[] kPropertyArr6 = MeetingFragment.presenterProperties;
                // Only shows the error state through the presenter's view state.
                meetingFragment.getPresenter().getViewState().showError();
                return;
            case 9:
                StepsFragment stepsFragment = (StepsFragment) obj;
                KProperty<Object>[] kPropertyArr7 = StepsFragment.delegates;
                // Slide-top navigation to the contract list.
                FragmentUtilsKt.navigateWithSlideTop(stepsFragment, new ActionOnlyNavDirections(R.id.contractListFragment));
                return;
            case 10:
                DocumentFragment documentFragment = (DocumentFragment) obj;
                KProperty<Object>[] kPropertyArr8 = DocumentFragment.presenterProperties;
                // Uses navigateWithSlide, not the slide-top variant, to open the signed-document
                // action screen.
                FragmentUtilsKt.navigateWithSlide(documentFragment, new ActionOnlyNavDirections(R.id.docSignedActionFragment));
                return;
            case 11:
                SumFragment sumFragment = (SumFragment) obj;
                KProperty<Object>[] kPropertyArr9 = SumFragment.presenterDelegates;
                SumPresenter sumPresenter = sumFragment.getPresenter();
                // Opens the account selection screen built for the presenter's selected account,
                // the REQUISITES payment form and the FROM side of the selection.
                sumPresenter.getViewState()
                        .openScreen(ScreenFactory.Builder.create(sumPresenter.selectedAccount, PaymentForms.Type.REQUISITES, AccountSelectionType.FROM,
                        "ACCOUNT", 8));
                return;
            case 12:
                ((EmailConfirmationFragment) obj).submitEmail();
                return;
            case 13:
                SignInSettingsFragment signInSettingsFragment = (SignInSettingsFragment) obj;
                // The clicked view is disabled first. A disabled view receives no further clicks,
                // so the logout sequence cannot be started twice from it.
                view.setEnabled(false);
                SignInSettingsPresenter signInSettingsPresenter2 = signInSettingsFragment.signInSettingsPresenter;
                if (signInSettingsPresenter2 != null) {
                    signInSettingsPresenter = signInSettingsPresenter2;
                } else {
                    signInSettingsPresenter = null;
                }
                // Logout is recorded through the session store's tracker and sent to the
                // MIX_PANEL_AND_APP_METRICA provider set before any session event is posted.
                AnalyticsTracker analyticsTracker = signInSettingsPresenter.sessionStore.analyticsTracker;
                AnalyticsEvent logoutEvent = new AnalyticsEvent.Auth.AuthEvent("Auth.logout");
                logoutEvent.providers = ProviderSets.MIX_PANEL_AND_APP_METRICA;
                analyticsTracker.trackEvent(logoutEvent);
                // OnLogout is posted before ClearGibSession, and both go through the global
                // EventBus to their subscribers.
                EventBus.post(new OnLogout());
                EventBus.post(new Session.ClearGibSession());
                SignInView signInView = (SignInView) signInSettingsPresenter.getViewState();
                // The login screen is shown only when a view is attached to the presenter.
                if (signInView != null) {
                    signInView.showLogin();
                    return;
                }
                return;
            case 14:
                BusinessAccountManagementFragment businessAccountManagementFragment = (BusinessAccountManagementFragment) obj;
                KProperty<Object>[] kPropertyArr12 = BusinessAccountManagementFragment.presenterProperties;
                BusinessAccountManagementPresenter businessAccountManagementPresenter = (BusinessAccountManagementPresenter) businessAccountManagementFragment.presenterDelegate.getValue(businessAccountManagementFragment, BusinessAccountManagementFragment.presenterProperties[0]);
                // Loading is shown only if a view is attached, and then OnCloseCoroutine runs on
                // the presenter's scope. Its Job is not stored, unlike the one in kind 5.
                BusinessManagementView businessManagementView = businessAccountManagementPresenter.getViewState();
                if (businessManagementView != null) {
                    businessManagementView.setLoading(true);
                }
                CoroutineBuilders.launch(businessAccountManagementPresenter.scope, null, null, new OnCloseCoroutine(businessAccountManagementPresenter, null), 3);
                return;
            default:
                // Any kind outside 0 to 14 ends here, so the target must then be an
                // AccountingActivationProcessFragment.
                FragmentUtilsKt.navigateToStartDestinationFinally((AccountingActivationProcessFragment) obj);
                return;
        }
    }
}
