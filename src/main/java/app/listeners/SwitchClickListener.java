/*
 * A single-payload click listener: caseId picks one of fifteen branches, and target is cast to the
 * one type that branch needs. Most cases reach a fragment's presenter and then call a single
 * method, launch a coroutine in the presenter's scope, or trigger navigation. Others dismiss a
 * bottom sheet, navigate up, invoke a stored callback, or call a static helper with the clicked
 * view. Any caseId outside 0 to 13 falls into the default branch. The switch lists default first
 * and the cases in descending order, which does not change how Java selects a branch.
 */
package app.listeners;

import kotlin.reflect.KProperty;

import app.dispatch4.ActionRunner;

import app.ui.helpers.FragmentUtilsKt;

import app.callback.ServiceProviders;

import analytics.OrsAnalytics;

import androidx.navigation.ActionOnlyNavDirections;

import app.ui.sheet.RichTextBottomSheet;

import card.reissue.preview.RequestReissueContinuation;

import com.qualeto.android.core.analytics.StartScenario;
import com.qualeto.android.domain.entity.auth.AuthMode;
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment;
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletPresenter;
import com.qualeto.android.feature.home.fragment.accounts.AccountFragment;
import com.qualeto.android.feature.home.fragment.accounts.AccountPresenter;
import com.qualeto.android.feature.invoicing.ui.widget.PayerItem;
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment;
import com.qualeto.android.feature.startscreen.fragment.StartScreenFragment;
import com.qualeto.android.feature.startscreen.fragment.StartScreenPresenter;
import com.qualeto.android.feature.startscreen.fragment.ToRegistration;
import com.qualeto.android.presentation.presenter.card_account.management.reissue.preview.CardReissuePresenter;
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.status.DirectBankStatusPresenter;
import com.qualeto.android.services.feature.peltaria.ui.employees.EmployeesFragment;
import com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumeAcceptCoroutine;
import com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsFragment;
import com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsPresenter;
import com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView;
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment;
import com.qualeto.android.ui.fragment.card_account.management.reissue.preview.CardReissueFragment;
import com.qualeto.android.ui.fragment.profile.change_phone_number.status.PhoneNumberChangeStatusFragment;
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.status.DirectBankStatusFragment;
import com.qualeto.android.ui.fragment.services.loans.application.ApplicationFragment;
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig;
import com.qualeto.core.model.event.EventBus;
import com.qualeto.core.model.event.RootSelect;

import java.util.Locale;

import ru.fendatia.cbr.core.widget.autocompletePhone.bottomsheet.CBRPickerDialog;

import android.view.View;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Holds only caseId and target. The View given to onClick is used only by cases 12 and 13.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public SwitchClickListener(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        Object target = this.target;
        switch (caseId) {
            // Although it is listed first, this branch runs only for ids with no matching case,
            // and the target must then be a RichTextBottomSheet.
            default: {
                RichTextBottomSheet sheet = (RichTextBottomSheet) target;
                sheet.dismiss();
                break;
            }
            case 13:
                ru.fendatia.cbr.internal.camera.photo.presentation.a_2.Wh((ru.fendatia.cbr.internal.camera.photo.presentation.a_2) target, view);
                break;
            case 12:
                CBRPickerDialog.Wh((CBRPickerDialog) target, view);
                break;
            case 11: {
                CardReissuePresenter presenter = ((CardReissueFragment) target).presenter;
                // RequestReissueContinuation runs in the presenter's scope, so cancelling that
                // scope also cancels the reissue request.
                BuildersKt.launch(presenter.presenterScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestReissueContinuation(presenter, null));
                break;
            }
            case 10:
                FragmentUtilsKt.navigateUp((PhoneNumberChangeStatusFragment) target);
                break;
            case 9: {
                ResumePaymentsFragment fragment = (ResumePaymentsFragment) target;
                // The presenter is read directly from presenterDelegate, keyed by the first
                // delegated property.
                ResumePaymentsPresenter presenter = (ResumePaymentsPresenter) fragment.presenterDelegate.getValue(fragment, ResumePaymentsFragment.delegatedProperties[0]);
                ResumePaymentsView viewState = presenter.getViewState();
                // The view state may be null, so only the progress call is guarded. The coroutine
                // is launched either way.
                if (viewState != null) {
                    viewState.setProgressVisible(true);
                }
                BuildersKt.launch(presenter.presenterScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeAcceptCoroutine(presenter, null));
                break;
            }
            case 8: {
                EmployeesFragment fragment = (EmployeesFragment) target;
                KProperty<Object>[] properties = EmployeesFragment.delegatedProperties;
                fragment.getPresenter().onActionClick();
                break;
            }
            case 7: {
                StartScreenFragment fragment = (StartScreenFragment) target;
                KProperty<Object>[] properties = StartScreenFragment.presenterProperties;
                StartScreenPresenter presenter = (StartScreenPresenter) fragment.presenterDelegate.getValue(fragment, StartScreenFragment.presenterProperties[0]);
                OrsAnalytics analytics = presenter.sessionProvider;
                // The start scenario is set to ORS on the shared params before logInteraction
                // runs, so any read of those params during logging sees ORS.
                analytics.stateHolder.params.startScenario = StartScenario.ORS;
                analytics.logInteraction();
                // The registration bottom sheet opens with the RKO auth mode.
                presenter.getViewState().showBottomSheet(new ToRegistration(AuthMode.RKO));
                break;
            }
            case 6: {
                SumFragment fragment = (SumFragment) target;
                KProperty<Object>[] properties = SumFragment.presenterDelegates;
                // The alert gets an action-only navigation direction built from a resource id.
                fragment.getPresenter().getViewState().showAlert(new ActionOnlyNavDirections(2131363922));
                break;
            }
            case 5: {
                AccountFragment fragment = (AccountFragment) target;
                AccountFragment.Companion companion = AccountFragment.Companion;
                AccountPresenter presenter = fragment.getPresenter();
                // The bank account is stored in cardsRepository mapped to TRUE before RootSelect
                // is posted, so anything reacting to the event can already see that entry.
                presenter.cardsRepository.put(presenter.bankAccount, Boolean.TRUE);
                EventBus.post(new RootSelect(2131363742));
                break;
            }
            case 4: {
                WalletFragment fragment = (WalletFragment) target;
                WalletPresenter presenter = fragment.getPresenter();
                // The tracking label is two string resources combined by concat, then upper-cased
                // with Locale.ROOT so the result does not depend on the device language; under
                // Turkish rules, for example, a lowercase i would otherwise become a dotted
                // capital.
                String title = ServiceProviders.concat(fragment.requireContext().getString(2132019503),
                        fragment.requireContext().getString(2132019504));
                Locale locale = Locale.ROOT;
                presenter.walletSession.track(title.toUpperCase(locale));
                // checkIdentityStatus receives an ActionRunner with id 19 that wraps the same
                // presenter.
                presenter.checkIdentityStatus(new ActionRunner(19, presenter));
                break;
            }
            case 3: {
                ApplicationFragment fragment = (ApplicationFragment) target;
                KProperty<Object>[] properties = ApplicationFragment.delegates;
                fragment.getPresenter().onActionClick();
                break;
            }
            case 2: {
                DirectBankStatusPresenter presenter = ((DirectBankStatusFragment) target).presenter;
                presenter.renderState();
                break;
            }
            case 1:
                ((PayerItem) target).titleClickListener.invoke();
                break;
            case 0: {
                CreateStatementsFragment fragment = (CreateStatementsFragment) target;
                KProperty<Object>[] properties = CreateStatementsFragment.delegatedProperties;
                // The calendar direction carries the result of CalendarConfig.copy on the
                // presenter's calendarConfig, and navigateWithSlide opens it from this fragment.
                FragmentUtilsKt.navigateWithSlide(fragment, new ToCalendarAction(CalendarConfig.copy(fragment.getPresenter().calendarConfig)));
            }
        }

    }
}
