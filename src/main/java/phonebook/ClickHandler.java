/*
 * Dispatches one View.OnClickListener to one of many screen actions, chosen by the integer kind
 * given at construction, with target cast to the screen type that kind expects. Most branches
 * fetch the screen's presenter and then start a coroutine on its scope with Launcher.launch, ask
 * its view state to navigate or open a bottom sheet, or call a call-site method directly. Other
 * branches navigate with the FragmentUtilsKt helpers, close a sheet, or show a dialog. The kind
 * and target pair must match, because the cast only happens at click time.
 */
package phonebook;

import kotlin.reflect.KProperty;

import coroutines.Launcher;

import app.presentation.sbppay.OnCardActivatedContinuation;

import app.ui.helpers.ContextUtils;
import app.ui.helpers.FragmentUtilsKt;

import analytics.AnalyticsEvent;
import analytics.ProviderSets;

import analytics.AnalyticsDependencies;
import analytics.AnalyticsTracker;

import analytics3.PeltariaEmployeeTracker;

import tracking.EventTracker;

import employees.Employee;
import app.model.service.EmployeeData;

import dialogs.AlertDialogBuilder;

import pincode.DialogActionListener;
import pincode.DialogClickListener;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.qualeto.android.core.analytics.LogoutScenario;
import com.qualeto.android.core.analytics.PeltariaEmployeeState;
import com.qualeto.android.core.analytics.StartScenario;
import com.qualeto.android.domain.entity.kyc.Mode;
import com.qualeto.android.feature.conditions.ConditionsFragment;
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyFragment;
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyPresenter;
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyView;
import com.qualeto.android.feature.counterparty.check.ToSearchAction;
import com.qualeto.android.feature.crypto.buying.address.WalletAddressFragment;
import com.qualeto.android.feature.crypto.imex.confirmation.ImexConfirmationFragment;
import com.qualeto.android.feature.crypto.imex.confirmation.ImexConfirmationPresenter;
import com.qualeto.android.feature.crypto.imex.confirmation.ImexConfirmationView;
import com.qualeto.android.feature.crypto.imex.confirmation.ToImexWebDirections;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ProductListPresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.ToProductArgs;
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListPresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListView;
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.ToCreateInvoiceArgs;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.ActionBottomSheet;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.ActionBottomSheetPresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.OnDeleteLambda;
import com.qualeto.android.feature.ors.fragment.company.search.inn.issue.CompanyNotFoundCardIssueFragment;
import com.qualeto.android.feature.selection.ui.fragment.info.AllAccountsOpenFragment;
import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter;
import com.qualeto.android.presentation.presenter.card_payment.sbp_pay.SbpPayActivationPresenter;
import com.qualeto.android.presentation.presenter.payment.payment_otp.PaymentOtpPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.payment.PaymentOfTaxesPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.payment.PaymentOfTaxesTransferCoroutine;
import com.qualeto.android.presentation.presenter.services.accounting.payment.PaymentOfTaxesView;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeFragment;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeePresenter;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeView;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.OnClickAddSuspend;
import com.qualeto.android.ui.fragment.auth.lock_screen.PinCodeFragment;
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.status.StatusPageFragment;
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.request.FpsRequestReplenishmentFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp_pay.SbpPayActivationFragment;
import com.qualeto.android.ui.fragment.payment.payment_otp.PaymentOtpFragment;
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.income_type_code.IncomeTypeCodeFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.application.confirmation.AccountingActivationOtpFragment;
import com.qualeto.android.ui.fragment.services.accounting.payment.PaymentOfTaxesFragment;
import com.qualeto.core.ui.common.presentation.BaseMvpView;
import com.qualeto.core.ui.view.AsyncFileLoaderView;

import kotlin.Pair;

import bundles.BundleBuilder;

import kyc.navigation.ToKycVerificationDirections;

import app.ui.sheet.ItemListBottomSheet;

import fileerror.sheet.FileErrorBottomSheet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import moxy.PresenterScopeKt;

// One click listener shared by many screens; kind selects the action for the target.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 23 have their own case, and every other value,
     * negative ones included, reaches the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action. Its type is never checked here except by the cast in the branch
     * chosen by kind.
     */
    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both start as null and are set only when the fragment's presenter field is non-null.
        // Cases 7 and 17 call through them afterwards.
        PaymentOtpPresenter otpPresenter = null;
        PinCodePresenter pinPresenter = null;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                PhonebookFragment2 phonebookFragment = (PhonebookFragment2) obj;
                // getContext() is null once the fragment is detached, so in that case the settings
                // screen is simply not opened.
                Context context = phonebookFragment.getContext();
                if (context != null) {
                    ContextUtils.openAppSettings(context);
                    return;
                }
                return;
            case 1:
                SbpPayActivationFragment sbpPayFragment = (SbpPayActivationFragment) obj;
                KProperty<Object>[] sbpPayProperties = SbpPayActivationFragment.delegatedProperties;
                SbpPayActivationPresenter sbpPayPresenter = sbpPayFragment.getPresenter();
                // Hands OnCardActivatedContinuation, built around this presenter, to
                // Launcher.launch on the presenter's scope. onClick returns straight after the
                // call.
                Launcher.launch(sbpPayPresenter.scope, null, null, new OnCardActivatedContinuation(sbpPayPresenter, null), 3);
                return;
            case 2:
                PaymentOfTaxesPresenter taxesPresenter = ((PaymentOfTaxesFragment) obj).presenter;
                // The view state can be null, so the loading flag is set only when a view exists.
                // The transfer coroutine is launched either way.
                PaymentOfTaxesView taxesView = taxesPresenter.getViewState();
                if (taxesView != null) {
                    taxesView.setLoading(true);
                }
                Launcher.launch(taxesPresenter.scope, null, null, new PaymentOfTaxesTransferCoroutine(taxesPresenter, null), 3);
                return;
            case 3:
                // Delegates to a static method on the target's own class, passing the clicked view
                // along.
                ru.fendatia.cbr.internal.presentation.screen.ekyc.a_2.Yh((ru.fendatia.cbr.internal.presentation.screen.ekyc.a_2) obj, view);
                return;
            case 4:
                ru.fendatia.cbr.internal.presentation.screen.preview.photo.a_2.ai((ru.fendatia.cbr.internal.presentation.screen.preview.photo.a_2) obj, view);
                return;
            case 5:
                CompanyNotFoundCardIssueFragment companyFragment = (CompanyNotFoundCardIssueFragment) obj;
                // This screen always starts verification with Mode.FL.
                Mode mode = Mode.FL;
                FragmentUtilsKt.navigateActionFinallyIfExists(companyFragment, new ToKycVerificationDirections(mode));
                return;
            case 6:
                ((ConditionsFragment) obj).bindingFactory.invoke();
                return;
            case 7:
                PaymentOtpFragment paymentOtpFragment = (PaymentOtpFragment) obj;
                PaymentOtpPresenter paymentOtpPresenter = paymentOtpFragment.presenter;
                if (paymentOtpPresenter != null) {
                    otpPresenter = paymentOtpPresenter;
                }
                otpPresenter.onActionClick();
                return;
            case 8:
                Fragment incomeTypeCodeFragment = (IncomeTypeCodeFragment) obj;
                // The chosen code is a fixed string resource. It is stored under INCOME_CODE_KEY
                // for the INCOME_CODE_REQUEST listener before the screen is popped, so the
                // previous screen can read it once it is shown again.
                String string = incomeTypeCodeFragment.getString(2132018674);
                androidx.fragment.app.FragmentKt.setFragmentResult(incomeTypeCodeFragment, "INCOME_CODE_REQUEST", BundleBuilder.bundleOf(new Pair<>("INCOME_CODE_KEY", string)));
                FragmentUtilsKt.navigateUp(incomeTypeCodeFragment);
                return;
            case 9:
                com.google.android.material.textfield.e_2 iconDelegate = (com.google.android.material.textfield.e_2) obj;
                // When the target has no EditText in i, the click does nothing. Otherwise the text
                // is cleared in place, if present, and q() is called even when the text was null.
                EditText editText = iconDelegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    iconDelegate.q();
                    return;
                }
                return;
            case 10:
                CheckCounterpartyFragment counterpartyFragment = (CheckCounterpartyFragment) obj;
                KProperty<Object>[] counterpartyProperties = CheckCounterpartyFragment.delegatedProperties;
                CheckCounterpartyPresenter counterpartyPresenter = counterpartyFragment.getPresenter();
                BaseMvpView counterpartyView = (CheckCounterpartyView) counterpartyPresenter.getViewState();
                // The query is read from the presenter at click time, so the search screen opens
                // with whatever was last stored there.
                String searchQuery = counterpartyPresenter.searchQuery;
                counterpartyView.navigateTo(new ToSearchAction(searchQuery));
                return;
            case 11:
                WalletAddressFragment walletAddressFragment = (WalletAddressFragment) obj;
                KProperty<Object>[] walletProperties = WalletAddressFragment.delegatedProperties;
                walletAddressFragment.getPresenter().onCopyButtonClicked();
                return;
            case 12:
                ImexConfirmationFragment imexFragment = (ImexConfirmationFragment) obj;
                KProperty<Object>[] imexProperties = ImexConfirmationFragment.delegatedProperties;
                // The presenter is taken from the property delegate using entry 0 of
                // delegatedProperties rather than through a getter. That index must stay in step
                // with the fragment's delegate order.
                ImexConfirmationPresenter imexPresenter = (ImexConfirmationPresenter) imexFragment.presenterDelegate.getValue(imexFragment, ImexConfirmationFragment.delegatedProperties[0]);
                ImexConfirmationView imexConfirmationView = (ImexConfirmationView) imexPresenter.getViewState();
                String url = imexPresenter.url;
                // Opens the web sheet with the presenter's URL and both redirect links as they are
                // at click time.
                imexConfirmationView.showBottomSheet(new ToImexWebDirections(url, imexPresenter.successRedirectLink, imexPresenter.failRedirectLink));
                return;
            case 13:
                ProductListFragment productListFragment = (ProductListFragment) obj;
                KProperty<Object>[] productProperties = ProductListFragment.presenterDelegates;
                ProductListPresenter productListPresenter = productListFragment.getPresenter();
                // The add click is tracked before the sheet opens, and the sheet receives a null
                // ToProductArgs argument.
                productListPresenter.analytics.trackAddClick(true);
                productListPresenter.getViewState().showBottomSheet(new ToProductArgs(null));
                return;
            case 14:
                InvoicingListFragment invoicingListFragment = (InvoicingListFragment) obj;
                KProperty<Object>[] invoicingProperties = InvoicingListFragment.presenterDelegateProperties;
                InvoicingListPresenter invoicingListPresenter = invoicingListFragment.getPresenter();
                // Same order as the product list: the create click is tracked first, then the
                // sheet opens with a null argument.
                invoicingListPresenter.viewTracker.trackCreateClick(null);
                ((InvoicingListView) invoicingListPresenter.getViewState()).showBottomSheet(new ToCreateInvoiceArgs(null));
                return;
            case 15:
                ActionBottomSheet actionBottomSheet = (ActionBottomSheet) obj;
                ActionBottomSheet.Companion companion = ActionBottomSheet.Companion;
                // The presenter comes from the delegate at entry 3 of propertyDelegates, so that
                // index is tied to the sheet's delegate order.
                ActionBottomSheetPresenter actionPresenter = (ActionBottomSheetPresenter) actionBottomSheet.presenterDelegate.getValue(actionBottomSheet, ActionBottomSheet.propertyDelegates[3]);
                // Loading is shown and the delete is tracked before OnDeleteLambda is launched on
                // the presenter scope, so both happen even if the delete later fails.
                actionPresenter.getViewState().setLoading(true);
                actionPresenter.analytics.trackDelete();
                Launcher.launch(PresenterScopeKt.getPresenterScope(actionPresenter), null, null, new OnDeleteLambda(actionPresenter, null), 3);
                return;
            case 16:
                AddingEmployeeFragment addingEmployeeFragment = (AddingEmployeeFragment) obj;
                KProperty<Object>[] employeeProperties = AddingEmployeeFragment.delegatedProperties;
                AddingEmployeePresenter employeePresenter = addingEmployeeFragment.getPresenter();
                EmployeeData employeeData = employeePresenter.employeeData;
                // Worked example: for {"a"=true, "b"=false, "c"=true}, the filter keeps a and c in
                // their insertion order, because LinkedHashMap preserves it. The list then becomes
                // [Employee("a"), Employee("c")]. A map with no true values gives an empty list.
                LinkedHashMap selectedEmployees = employeePresenter.selectedEmployees;
                // Keep only the entries that are checked.
                LinkedHashMap selected = new LinkedHashMap();
                for (Object element : selectedEmployees.entrySet()) {
                    if (((Boolean) ((Map.Entry) element).getValue()).booleanValue()) {
                        selected.put(((Map.Entry) element).getKey(), ((Map.Entry) element).getValue());
                    }
                }
                // Sized to the number of entries kept, so the list never has to grow.
                ArrayList employees = new ArrayList(selected.size());
                for (Object item : selected.entrySet()) {
                    employees.add(new Employee((String) ((Map.Entry) item).getKey()));
                }
                // Copies employeeData with the new list as its first field. The other arguments
                // are null, and the mask 30 (binary 11110) sets the bits for fields two to five,
                // so those fields keep their current values.
                EmployeeData newEmployeeData = EmployeeData.copy$default(employeeData, employees, null, null, null, null, 30);
                // Written back before tracking, so the confirm event below reports the filtered
                // employees rather than the old list.
                employeePresenter.employeeData = newEmployeeData;
                ((AddingEmployeeView) employeePresenter.getViewState()).setLoading(true);
                AnalyticsTracker tracker = employeePresenter.tracker;
                EmployeeData updatedData = employeePresenter.employeeData;
                int position = employeePresenter.position;
                PeltariaEmployeeTracker peltariaEmployeeTracker = tracker.peltariaSession;

                Collection<Employee> merchants = (Collection) updatedData.merchants;
                    // GRANT_ACCESS is chosen when the updated merchants collection is non-empty;
                    // ADD is chosen when it is null or empty.
                    peltariaEmployeeTracker.trackConfirm(merchants != null && !merchants.isEmpty() ? PeltariaEmployeeState.GRANT_ACCESS : PeltariaEmployeeState.ADD, updatedData, position);

                // The add request starts only after the state update, the loading flag and
                // tracking are done.
                Launcher.launch(employeePresenter.scope, null, null, new OnClickAddSuspend(employeePresenter, null), 3);
                return;
            case 17:
                PinCodeFragment pinCodeFragment = (PinCodeFragment) obj;
                PinCodePresenter pinCodePresenter = pinCodeFragment.presenter;
                if (pinCodePresenter != null) {
                    pinPresenter = pinCodePresenter;
                }
                AnalyticsDependencies analyticsDependencies = pinPresenter.analytics;
                LogoutScenario logoutScenario = pinPresenter.loginTypeState.logoutScenario;
                // The start scenario is set to LOGOUT as soon as the dialog is requested. It stays
                // set even if the user then cancels.
                analyticsDependencies.orsStateHolder.state.startScenario = StartScenario.LOGOUT;
                EventTracker eventTracker = analyticsDependencies.tracker;
                AnalyticsEvent event = new AnalyticsEvent.Custom.NamedEvent("Auth.logout.request");
                event.providers = ProviderSets.MIX_PANEL_AND_APP_METRICA;
                // The logout scenario's value goes under the single attribute "scenario", and
                // singletonMap makes this attribute map immutable.
                event.attributes = Collections.singletonMap("scenario", logoutScenario.getValue());
                eventTracker.trackEvent(event);
                // The dialog uses a fixed style resource and string resources. Its negative and
                // positive buttons get separate listener objects, each bound to this fragment with
                // its own kind value.
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(pinCodeFragment.requireActivity(), 2132083031);
                dialogBuilder.setTitle(pinCodeFragment.getString(2132018146));
                dialogBuilder.setMessage(pinCodeFragment.getString(2132018782));
                dialogBuilder.setNegativeButton(pinCodeFragment.getString(2132017401), new DialogClickListener(1, pinCodeFragment));
                dialogBuilder.setPositiveButton(pinCodeFragment.getString(2132018331), new DialogActionListener(2, pinCodeFragment));
                dialogBuilder.show();
                return;
            case 18:
                ((ItemListBottomSheet) obj).dismiss();
                return;
            case 19:
                FragmentUtilsKt.navigateUp((FpsRequestReplenishmentFragment) obj);
                return;
            case 20:
                ((AsyncFileLoaderView) obj).onOperationClickListener.invoke();
                return;
            case 21:
                // Leaves the status page through navigateToStartDestinationFinally rather than a
                // single step back.
                FragmentUtilsKt.navigateToStartDestinationFinally((StatusPageFragment) obj);
                return;
            case 22:
                FragmentUtilsKt.navigateUp((AllAccountsOpenFragment) obj);
                return;
            case 23:
                FileErrorBottomSheet fileErrorBottomSheet = (FileErrorBottomSheet) obj;
                // onDismiss runs first. The dialog is then closed directly, and nothing more
                // happens when getDialog() returns null.
                fileErrorBottomSheet.onDismiss.invoke();
                Dialog dialog = fileErrorBottomSheet.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                ((AccountingActivationOtpFragment) obj).showCancelDialog();
                return;
        }
    }
}
