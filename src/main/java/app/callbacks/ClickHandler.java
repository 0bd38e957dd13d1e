/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the constructor
 * pairs a fragment with an int, and onClick casts the fragment to the screen type that int stands
 * for and forwards the tap. A branch either calls a fragment or presenter method directly, writes
 * a fragment result and navigates up, or launches a coroutine on the presenter's scope after
 * setting loading state and sending analytics. Both fields are final, so an instance stays bound
 * to one fragment and one branch. A mismatched pair is only caught by the casts at click time,
 * where it throws ClassCastException. Every int outside 0 to 16 takes the default branch.
 */
package app.callbacks;

import kotlin.NoWhenBranchMatchedException;

import analytics3.ScenarioAnalytics;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.qualeto.core.ui.common.presentation.BaseMvpView;

import com.qualeto.android.core.analytics.EventTrigger;
import com.qualeto.android.core.analytics.IpChangeScenario;
import com.qualeto.android.core.analytics.PeltariaEmployeeState;
import com.qualeto.android.domain.entity.ors.Company;
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment;
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyFragment;
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.CryptoOperationFragment;
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.CryptoOperationPresenter;
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.OperationView;
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.ToLimitsAction;
import com.qualeto.android.feature.ors.fragment.company.search.confirmation.ConfirmationFragment;
import com.qualeto.android.feature.ors.fragment.company.search.confirmation.ConfirmationPresenter;
import com.qualeto.android.feature.ors.fragment.company.search.confirmation.MakeScoringContinuation;
import com.qualeto.android.presentation.presenter.auth.recovery.link_unavailable.LinkUnavailablePresenter;
import com.qualeto.android.presentation.presenter.common.pin_code.BasePinCodePresenter;
import com.qualeto.android.presentation.presenter.profile.sbp_settings.bank_list.SbpSettingsBankListPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire.QuestionnairePresenter;
import com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire.SentResultCoroutine;
import com.qualeto.android.presentation.view.auth.recovery.link_unavailable.LinkUnavailableView;
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.EmployeeEditCoroutine;
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.EmployeeFragment;
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.EmployeePresenter;
import com.qualeto.android.ui.fragment.auth.confirm_otp.OtpFragment;
import com.qualeto.android.ui.fragment.auth.recovery.link_unavailable.LinkUnavailableFragment;
import com.qualeto.android.ui.fragment.card_account.management.change_pin_code.ChangePinCodeFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp_pay.SbpPayActivationFragment;
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment;
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.income_type_code.IncomeTypeCodeFragment;
import com.qualeto.android.ui.fragment.profile.sbp_settings.bank_list.SbpSettingsBankListFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.questionnaire.QuestionnaireFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.snils.SnilsFragment;
import com.qualeto.core.model.event.EventBus;
import com.qualeto.core.model.event.Ui;
import com.qualeto.core.ui.widget.GlitchTextView;

import analytics.AnalyticsEvent;

import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.TextHelpers;

import info.InfoFragment;

import kotlin.Pair;
import kotlin.reflect.KProperty;

import app.analytics.data.OrsAnalyticsData;

import recovery.ConfirmScoringContinuation;
import auth.recovery.linkunavailable.SendNewMailContinuation;
import auth.recovery.linkunavailable.VerifyEmailContinuation;

import ru.fendatia.cbr.internal.geo.presentation.GeoScreen;
import ru.fendatia.cbr.internal.presentation.screen.ekyc.EkycScreen;

import session.RecoverySession;

import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Must agree with the concrete class of fragment. Nothing checks the pairing until the casts
     * in onClick run.
     */
    public final int kind;
    public final Fragment fragment;

    /**
     * Argument order is fragment, then kind.
     */
    public ClickHandler(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Fragment fragment = this.fragment;
        // kind selects the screen whose click this instance handles
        switch (i) {
            case 0:
                QuestionnaireFragment questionnaireFragment = (QuestionnaireFragment) fragment;
                QuestionnairePresenter questionnairePresenter = questionnaireFragment.questionnairePresenter;
                if (questionnairePresenter == null) {
                    questionnairePresenter = null;
                }
                QuestionnaireArgs questionnaireArgs = questionnaireFragment.getArgs();
                // The send runs asynchronously on the presenter's scope with default start, so
                // onClick returns at once. The fragment's args are read at click time and passed
                // in.
                BuildersKt.launch(questionnairePresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SentResultCoroutine(questionnairePresenter, questionnaireArgs, null));
                return;
            case 1:
                ((SnilsFragment) fragment).onContinueClick();
                return;
            case 2:
                // The screen handles the click itself and receives the tapped view.
                GeoScreen.handleClick((GeoScreen) fragment, view);
                return;
            case 3:
                SbpPayActivationFragment sbpFragment = (SbpPayActivationFragment) fragment;
                KProperty<Object>[] sbpPayProperties = SbpPayActivationFragment.delegatedProperties;
                // This branch only leaves the screen. The presenter is not called.
                FragmentUtilsKt.navigateUp(sbpFragment);
                return;
            case 4:
                ((InfoFragment) fragment).getPresenter().onButtonClick();
                return;
            case 5:
                EkycScreen.handleClick((EkycScreen) fragment, view);
                return;
            case 6:
                ChangePinCodeFragment changePinCodeFragment = (ChangePinCodeFragment) fragment;
                // The tapped view itself is cast, so this branch may only be wired to
                // GlitchTextView keys.
                GlitchTextView glitchTextView = (GlitchTextView) view;
                GlitchTextView.glitch(3, null, glitchTextView);
                // The key value comes from the view's tag via toString, so every key view needs a
                // non-null tag or a NullPointerException is thrown. For example, a key tagged with
                // Integer 7 sends "7" to onKeyClick.
                BasePinCodePresenter basePinCodePresenter = changePinCodeFragment.presenter;
                (basePinCodePresenter != null ? basePinCodePresenter : null).onKeyClick(glitchTextView.getTag().toString());
                return;
            case 7:
                ((OtpFragment) fragment).onResendClick();
                return;
            // Resets the beneficiary payment's income code to an empty string with a null second
            // argument.
            case 8:
                ((PaymentToBeneficiaryFragment) fragment).setIncomeCode("", null);
                return;
            case 9:
                IncomeTypeCodeFragment incomeTypeCodeFragment = (IncomeTypeCodeFragment) fragment;
                // The code returned to the caller is the text of a string resource, not user
                // input.
                String incomeCode = incomeTypeCodeFragment.getString(2132018660);
                // The caller must listen on "INCOME_CODE_REQUEST" and read "INCOME_CODE_KEY", or
                // the chosen code is never seen.
                androidx.fragment.app.FragmentKt.setFragmentResult(incomeTypeCodeFragment, "INCOME_CODE_REQUEST", androidx.core.os.BundleKt.bundleOf(new Pair<>("INCOME_CODE_KEY", incomeCode)));
                // The result is set before navigating up, so it is already stored when the
                // previous screen resumes.
                FragmentUtilsKt.navigateUp(incomeTypeCodeFragment);
                return;
            case 10:
                ((BaseOtpBindingFragment) fragment).onResendClick();
                return;
            case 11:
                CheckCounterpartyFragment checkCounterpartyFragment = (CheckCounterpartyFragment) fragment;
                KProperty<Object>[] counterpartyProperties = CheckCounterpartyFragment.delegatedProperties;
                checkCounterpartyFragment.getPresenter().onButtonClick();
                return;
            case 12:
                CryptoOperationFragment cryptoOperationFragment = (CryptoOperationFragment) fragment;
                KProperty<Object>[] cryptoProperties = CryptoOperationFragment.delegatedProperties;
                // The presenter is read through the fragment's first delegated property.
                CryptoOperationPresenter cryptoOperationPresenter = (CryptoOperationPresenter) cryptoOperationFragment.presenterDelegate.getValue(cryptoOperationFragment, CryptoOperationFragment.delegatedProperties[0]);
                // The UI event is posted to the bus before the view is told to open limits.
                EventBus.post(new Ui.CryptoMain(2131363214));
                ((OperationView) cryptoOperationPresenter.getViewState()).onAction(new ToLimitsAction(0));
                return;
            case 13:
                ConfirmationFragment confirmationFragment = (ConfirmationFragment) fragment;
                KProperty<Object>[] confirmationProperties = ConfirmationFragment.delegatedProperties;
                ConfirmationPresenter confirmationPresenter = (ConfirmationPresenter) confirmationFragment.presenterDelegate.getValue(confirmationFragment, ConfirmationFragment.delegatedProperties[0]);
                Company company = confirmationPresenter.args.company;
                // With no company in the args, the click does nothing: no loading state, no
                // analytics and no scoring.
                if (company != null) {
                    // Loading is shown before the scoring coroutine is launched, so the screen is
                    // busy for the whole request.
                    confirmationPresenter.getViewState().setLoading(true);
                    ScenarioAnalytics scenarioAnalytics = confirmationPresenter.clientDetailsSource.analytics;
                    OrsAnalyticsData orsAnalyticsData = scenarioAnalytics.data;
                    boolean isConfirmation = orsAnalyticsData.ipSelectedIsConfirmation;
                    String scenario;
                    // When the selection is a confirmation, the scenario gets a suffix, so a value
                    // "A" becomes "A_after_search". A null changeIpScenario yields
                    // "null_after_search" through string concatenation.
                    if (isConfirmation) {
                        IpChangeScenario ipChangeScenario = orsAnalyticsData.changeIpScenario;
                        scenario = (ipChangeScenario != null ? ipChangeScenario.getValue() : null) + "_after_search";
                    } else {
                        if (isConfirmation) {
                            throw new NoWhenBranchMatchedException();
                        }
                        IpChangeScenario ipChangeScenario = orsAnalyticsData.changeIpScenario;
                        // Otherwise the raw scenario value is sent, or null when none is set.
                        scenario = ipChangeScenario != null ? ipChangeScenario.getValue() : null;
                    }
                    AnalyticsEvent orsEvent = new AnalyticsEvent.Ors.Custom("ORS.ip_selected.confirm");
                    // Only ors_state and button_state are null-checked before getValue. The other
                    // fields go into the map exactly as stored in the analytics data, nulls
                    // included.
                    orsEvent.params = MapsKt.mapOf(new Pair<>("$event_trigger", EventTrigger.INTERACTION.getValue()), new Pair<>("ors_state", orsAnalyticsData.orsState != null ? orsAnalyticsData.orsState.getValue() : null), new Pair<>("search_request", orsAnalyticsData.searchRequest), new Pair<>("city", orsAnalyticsData.ipSelectedCity), new Pair<>("short_name", orsAnalyticsData.ipSelectedShortName), new Pair<>("button_state", orsAnalyticsData.changeIpState != null ? orsAnalyticsData.changeIpState.getValue() : null), new Pair<>("scenario", scenario), new Pair<>("scenario_id", orsAnalyticsData.scenarioId), new Pair<>("inn", orsAnalyticsData.ipSelectedInn));
                    // The event is tracked before scoring starts, so it is recorded whatever the
                    // scoring outcome.
                    scenarioAnalytics.tracker.track(orsEvent);
                    BuildersKt.launch(confirmationPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MakeScoringContinuation(confirmationPresenter, company, null));
                    return;
                }
                return;
            case 14:
                EmployeeFragment employeeFragment = (EmployeeFragment) fragment;
                KProperty<Object>[] employeeProperties = EmployeeFragment.delegatedProperties;
                EmployeePresenter employeePresenter = employeeFragment.getPresenter();
                // Loading is shown first, then the EDIT event is tracked with the employee and its
                // index, then the edit coroutine is launched.
                employeePresenter.getViewState().setLoading(true);
                employeePresenter.peltariaAnalytics.employeeEvents.track(PeltariaEmployeeState.EDIT, employeePresenter.employee, employeePresenter.employeeIndex);
                BuildersKt.launch(employeePresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmployeeEditCoroutine(employeePresenter, null));
                return;
            // The fragment only needs to implement BaseMvpView; its onButtonClick does the work.
            case 15:
                ((BaseMvpView) fragment).onButtonClick();
                return;
            case 16:
                LinkUnavailableFragment linkUnavailableFragment = (LinkUnavailableFragment) fragment;
                LinkUnavailablePresenter linkUnavailablePresenter = linkUnavailableFragment.presenter;
                if (linkUnavailablePresenter == null) {
                    linkUnavailablePresenter = null;
                }
                CoroutineScope coroutineScope = linkUnavailablePresenter.scope;
                RecoverySession mandateSource = linkUnavailablePresenter.recoverySession;
                // A confirmed recovery session goes straight to scoring confirmation and skips
                // every email check.
                if (mandateSource.isConfirmed()) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfirmScoringContinuation(linkUnavailablePresenter, null));
                    return;
                }
                String email = mandateSource.getState().email;
                // A missing or malformed email in the session state leads to sending a new mail
                // instead of verification.
                if (email == null || !TextHelpers.INSTANCE.isValidEmail(email)) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendNewMailContinuation(linkUnavailablePresenter, null));
                    return;
                } else {
                    // The email is read from the session state again and passed to the
                    // verification coroutine.
                    String verifiedEmail = linkUnavailablePresenter.recoverySession.getState().email;
                    LinkUnavailableView unavailableView = linkUnavailablePresenter.getViewState();
                    // The view state may be null here, so the button is only disabled when a view
                    // is attached.
                    if (unavailableView != null) {
                        // Disabling the button before launching blocks repeat taps while
                        // verification runs.
                        unavailableView.setButtonEnabled(false);
                    }
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VerifyEmailContinuation(linkUnavailablePresenter, verifiedEmail, null));
                    return;
                }
            default:
                // Reached by 17 and every larger or negative kind, all of which expect a bank list
                // fragment.
                SbpSettingsBankListFragment sbpSettingsBankListFragment = (SbpSettingsBankListFragment) fragment;
                SbpSettingsBankListPresenter presenter = sbpSettingsBankListFragment.presenter;
                (presenter != null ? presenter : null).onSaveClick();
                return;
        }
    }
}
