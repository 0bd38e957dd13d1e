/*
 * One View.OnClickListener class serves many buttons by pairing an integer action id with a
 * payload object. onClick switches on the id, casts the payload to the type that branch needs and
 * runs that screen's action. Actions include calling presenter methods, launching coroutines on a
 * presenter scope, posting a fragment result before dismissing a sheet, sending analytics events
 * with a trigger and scenario parameter, and closing screens. Only branches 0, 3, 15, 16, 18 and
 * 20 use the clicked view. Ids 0 to 20 have their own branches, and every other id goes to the
 * default branch, which expects a DontServeFragment payload.
 */
package click;

import kotlin.reflect.KProperty;

import app.concurrent.CoroutineBuilders;
import app.presentation.sbppay.ActivateCoroutine;
import app.cardmanagement.RequestBlockCardCoroutine;

import analytics.AnalyticsEvent;

import analytics3.PeltariaEmployeeTracker;
import analytics3.ScenarioAnalytics;

import tracking.AnalyticsSender;

import moxy.PresenterScopeKt;

import ru.fendatia.cbr.core.widget.CBRDateInputLayout;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import bundle.BundleBuilder;

import rate.RateFragmentBinding;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;

import com.qualeto.android.core.analytics.EventTrigger;
import com.qualeto.android.core.analytics.StartScenario;
import com.qualeto.android.domain.entity.card.CardState;
import com.qualeto.android.feature.crypto.wallet.add.AddWalletCoroutine;
import com.qualeto.android.feature.crypto.wallet.add.AddWalletFragment;
import com.qualeto.android.feature.crypto.wallet.add.AddWalletPresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListPresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.InvoicingListView;
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.ToCreateInvoiceArgs;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.ActionBottomSheet;
import com.qualeto.android.feature.ors.fragment.document.ContractsSyncCoroutine;
import com.qualeto.android.feature.ors.fragment.document.SigningDocumentsFragment;
import com.qualeto.android.feature.ors.fragment.document.SigningDocumentsPresenter;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentPresenter;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.OnDeleteContinuation;
import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter;
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter;
import com.qualeto.android.presentation.presenter.card_payment.sbp_pay.SbpPayActivationPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.activation.dont_serve.DontServePresenter;
import com.qualeto.android.presentation.presenter.services.accounting.activation.dont_serve.DontServeView;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeFragment;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeView;
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.EmployeeFragment;
import com.qualeto.android.services.feature.peltaria.ui.merchants.MerchantsFragment;
import com.qualeto.android.services.feature.peltaria.ui.merchants.MerchantsPresenter;
import com.qualeto.android.ui.fragment.business_account.management.closing.progress.ClosingProgressFragment;
import com.qualeto.android.ui.fragment.card_account.management.CardManagementFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp_pay.SbpPayActivationFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.dont_serve.DontServeFragment;
import com.qualeto.core.model.event.EventBus;
import com.qualeto.core.model.event.RootSelect;
import com.qualeto.core.ui.view.AsyncFileLoaderView;
import com.qualeto.core.ui.widget.GlitchTextView;

/**
 * Shared click listener that dispatches to one of several screens depending on the action id.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Must be the type that the branch for actionId casts to. A mismatch surfaces as
     * ClassCastException on click, not at construction.
     */
    public final Object payload;
    /**
     * Final, so a listener instance always runs the same branch.
     */
    public final int actionId;

    /**
     * No check of the id and payload pair happens here.
     */
    public ViewClickListener(int actionId, Object payload) {
        this.actionId = actionId;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            // Hands the payload and the clicked view unchanged to a_2.Xh.
            case 0: {
                ru.fendatia.cbr.internal.core.presentation.screen.imageviewer.a_2.Xh((ru.fendatia.cbr.internal.core.presentation.screen.imageviewer.a_2) this.payload, view);
                return;
            }
            case 1: {
                SbpPayActivationFragment sbpPayActivationFragment = (SbpPayActivationFragment) this.payload;
                KProperty<Object>[] properties = SbpPayActivationFragment.delegatedProperties;
                SbpPayActivationPresenter sbpPayActivationPresenter = sbpPayActivationFragment.getPresenter();
                // Launches ActivateCoroutine with true as its flag on the SBP pay activation
                // presenter's scope.
                CoroutineBuilders.launch(sbpPayActivationPresenter.scope, null, null, new ActivateCoroutine(sbpPayActivationPresenter, true, null), 3);
                return;
            }
            case 2: {
                // Clears the error bar's value text in place and then notifies the clear listener.
                RateFragmentBinding rateFragmentBinding = (RateFragmentBinding) this.payload;
                Editable text = rateFragmentBinding.errorBarHorizontal.getBinding().errorBarValue.getText();
                // getText() can return null, in which case clearing is skipped. The clear listener
                // is still notified.
                if (text != null) {
                    text.clear();
                }
                rateFragmentBinding.onClearListener.onClear();
                return;
            }
            case 3: {
                // Hands the payload and the clicked view unchanged to a_2.Xh in the photo preview
                // package.
                ru.fendatia.cbr.internal.presentation.screen.preview.photo.a_2.Xh((ru.fendatia.cbr.internal.presentation.screen.preview.photo.a_2) this.payload, view);
                return;
            }
            case 4: {
                // Reset button on the card PIN screen. The whole action is delegated to the
                // presenter's onResetClick.
                com.qualeto.android.ui.fragment.card_account.activation.pin_code.PinCodeFragment pinCodeFragment = (com.qualeto.android.ui.fragment.card_account.activation.pin_code.PinCodeFragment) this.payload;
                com.qualeto.android.presentation.presenter.card_account.activation.pin_code.PinCodePresenter pinCodePresenter = pinCodeFragment.presenter;
                if (pinCodePresenter == null) {
                    pinCodePresenter = null;
                }
                pinCodePresenter.onResetClick();
                return;
            }
            case 5: {
                CardManagementPresenter cardManagementPresenter = ((CardManagementFragment) this.payload).presenter;
                if (cardManagementPresenter == null) {
                    cardManagementPresenter = null;
                }
                // Asks for the card to be blocked by passing CardState.BLOCK into
                // RequestBlockCardCoroutine on the card presenter's scope.
                CardState cardState = CardState.BLOCK;
                CoroutineBuilders.launch(cardManagementPresenter.scope, null, null, new RequestBlockCardCoroutine(cardManagementPresenter, cardState, null), 3);
                return;
            }
            case 6: {
                AddWalletFragment addWalletFragment = (AddWalletFragment) this.payload;
                KProperty<Object>[] properties = AddWalletFragment.delegatedProperties;
                AddWalletPresenter addWalletPresenter = addWalletFragment.getPresenter();
                // Once the wallet is already added, the click only finishes the flow through
                // onWalletAdded and starts no new request.
                if (addWalletPresenter.isWalletAdded) {
                    addWalletPresenter.onWalletAdded();
                    return;
                }
                // Reads the address when clicked, so the request uses whatever walletAddress holds
                // at that moment.
                String address = addWalletPresenter.walletAddress;
                // Stores the launched job in addWalletJob and overwrites the previous reference.
                addWalletPresenter.addWalletJob = CoroutineBuilders.launch(addWalletPresenter.scope, null, null, new AddWalletCoroutine(addWalletPresenter, address, null), 3);
                return;
            }
            case 7: {
                ProductFragment productFragment = (ProductFragment) this.payload;
                KProperty<Object>[] properties = ProductFragment.delegatedProperties;
                // Saves the product through the presenter's onSaveClick.
                productFragment.getPresenter().onSaveClick();
                return;
            }
            case 8: {
                InvoicingListFragment invoicingListFragment = (InvoicingListFragment) this.payload;
                KProperty<Object>[] properties = InvoicingListFragment.presenterDelegateProperties;
                InvoicingListPresenter presenter = invoicingListFragment.getPresenter();
                // Tracks the create click with a null argument, then opens the create-invoice
                // sheet with ToCreateInvoiceArgs(null).
                presenter.viewTracker.trackCreateClick(null);
                ((InvoicingListView) presenter.getViewState()).showBottomSheet(new ToCreateInvoiceArgs(null));
                return;
            }
            case 9: {
                // Reports the EDIT action to the listening screen under the "ActionBottomSheet"
                // key, which is used both as the request key and as the bundle key. It then closes
                // the sheet.
                ActionBottomSheet sheet = (ActionBottomSheet) this.payload;
                ActionBottomSheet.Companion companion = ActionBottomSheet.Companion;
                ActionBottomSheet.Action action = ActionBottomSheet.Action.EDIT;
                androidx.fragment.app.FragmentKt.setFragmentResult(sheet, "ActionBottomSheet", BundleBuilder.bundleOf(new Pair<>("ActionBottomSheet", action)));
                // getDialog() returns null when the sheet has no dialog, and then nothing is
                // dismissed.
                Dialog dialog = sheet.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 10: {
                SigningDocumentsFragment signingDocumentsFragment = (SigningDocumentsFragment) this.payload;
                KProperty<Object> kProperty = SigningDocumentsFragment.delegatedProperties[0];
                // Resolves the presenter through the fragment's delegate, keyed by its first
                // delegated property.
                SigningDocumentsPresenter signingDocumentsPresenter = (SigningDocumentsPresenter) signingDocumentsFragment.presenterDelegate.getValue(signingDocumentsFragment, kProperty);
                ScenarioAnalytics scenarioAnalytics = signingDocumentsPresenter.analytics.scenarioAnalytics;
                AnalyticsSender sender = scenarioAnalytics.analytics;
                // Sends the simple-sign confirm event before ContractsSyncCoroutine starts, so the
                // event is recorded whatever the sync does.
                AnalyticsEvent event = new AnalyticsEvent.Ors.OrsEvent("ORS.simple_sign.confirm");
                Pair<String, String> triggerPair = new Pair<>("$event_trigger", EventTrigger.INTERACTION.getValue());
                StartScenario scenario = scenarioAnalytics.tracker.scenario;
                // With no active scenario the value is null. The "scenario" key stays in the
                // params with a null value rather than being left out.
                String scenarioValue = scenario != null ? scenario.getValue() : null;
                // mapOf yields a read-only map holding two entries, the interaction trigger and
                // the scenario.
                event.params = MapsKt.mapOf(triggerPair, new Pair<>("scenario", scenarioValue));
                sender.trackEvent(event);
                CoroutineBuilders.launch(signingDocumentsPresenter.scope, null, null, new ContractsSyncCoroutine(signingDocumentsPresenter, null), 3);
                return;
            }
            case 11: {
                BudgetPaymentFragment budgetPaymentFragment = (BudgetPaymentFragment) this.payload;
                KProperty<Object>[] properties = BudgetPaymentFragment.presenterProperties;
                BudgetPaymentPresenter budgetPaymentPresenter = budgetPaymentFragment.getPresenter();
                // Logs the delete click before launching the delete.
                budgetPaymentPresenter.logger.logDeleteClick();
                // This branch launches on the scope returned by moxy's getPresenterScope, not on a
                // scope field of the presenter.
                CoroutineBuilders.launch(PresenterScopeKt.getPresenterScope(budgetPaymentPresenter), null, null, new OnDeleteContinuation(budgetPaymentPresenter, null), 3);
                return;
            }
            case 12: {
                AddingEmployeeFragment addingEmployeeFragment = (AddingEmployeeFragment) this.payload;
                KProperty<Object>[] properties = AddingEmployeeFragment.delegatedProperties;
                ((AddingEmployeeView) addingEmployeeFragment.getPresenter().getViewState()).closeScreen();
                return;
            }
            case 13: {
                EmployeeFragment employeeFragment = (EmployeeFragment) this.payload;
                KProperty<Object>[] properties = EmployeeFragment.delegatedProperties;
                // Closes the employee screen through the presenter's view state and does nothing
                // else.
                employeeFragment.getPresenter().getViewState().closeScreen();
                return;
            }
            case 14: {
                MerchantsFragment merchantsFragment = (MerchantsFragment) this.payload;
                KProperty<Object>[] properties = MerchantsFragment.delegatedProperties;
                KProperty<Object> kProperty = MerchantsFragment.delegatedProperties[0];
                MerchantsPresenter merchantsPresenter = (MerchantsPresenter) merchantsFragment.presenterDelegate.getValue(merchantsFragment, kProperty);
                // Shows the error state on the view before the analytics event is sent.
                merchantsPresenter.getViewState().showError();
                PeltariaEmployeeTracker peltariaEmployeeTracker = merchantsPresenter.analytics.merchantsTracker;
                AnalyticsSender sender = peltariaEmployeeTracker.sender;
                AnalyticsEvent event = new AnalyticsEvent.Services.ServicesEvent("Services.qr.merchants_list.new_merchant");
                Pair<String, String> triggerPair = new Pair<>("$event_trigger", EventTrigger.INTERACTION.getValue());
                String scenarioId = peltariaEmployeeTracker.state.scenarioId;
                // The params are a mutable map with the interaction trigger and the tracker's
                // scenario_id, which may be null.
                event.params = MapsKt.mutableMapOf(triggerPair, new Pair<>("scenario_id", scenarioId));
                sender.trackEvent(event);
                return;
            }
            case 15: {
                // Key press on the lock-screen PIN pad. The view must be a GlitchTextView with a
                // non-null tag; the glitch effect runs first, then the tag's string is added as
                // the next digit.
                com.qualeto.android.ui.fragment.auth.lock_screen.PinCodeFragment pinCodeFragment2 = (com.qualeto.android.ui.fragment.auth.lock_screen.PinCodeFragment) this.payload;
                GlitchTextView glitchView = (GlitchTextView) view;
                GlitchTextView.runGlitch(3, null, glitchView);
                PinCodePresenter pinCodePresenter4 = pinCodeFragment2.presenter;
                if (pinCodePresenter4 == null) {
                    pinCodePresenter4 = null;
                }
                pinCodePresenter4.addDigit(glitchView.getTag().toString());
                return;
            }
            case 16: {
                // Hands the payload and the clicked view unchanged to a_2.Yh in the camera
                // package.
                ru.fendatia.cbr.internal.camera.a_2.Yh((ru.fendatia.cbr.internal.camera.a_2) this.payload, view);
                return;
            }
            case 17: {
                AsyncFileLoaderView loaderView = (AsyncFileLoaderView) this.payload;
                KProperty<Object>[] properties = AsyncFileLoaderView.delegatedProperties;
                // Puts the loader into its loading state before the retry callback runs.
                loaderView.setLoading(true, false);
                loaderView.onRetryClickListener.invoke();
                return;
            }
            case 18: {
                // Hands the payload and the clicked view to the static CBRDateInputLayout.d.
                CBRDateInputLayout.d((CBRDateInputLayout) this.payload, view);
                return;
            }
            case 19: {
                ((ClosingProgressFragment) this.payload).openAccountSelection();
                return;
            }
            case 20: {
                // Hands the payload and the clicked view unchanged to b_2.Vh.
                ru.fendatia.cbr.internal.core.presentation.b_2.Vh((ru.fendatia.cbr.internal.core.presentation.b_2) this.payload, view);
                return;
            }
            // Any id not matched above lands here, including negative ids and ids above 20.
            default: {
                DontServeFragment dontServeFragment = (DontServeFragment) this.payload;
                DontServePresenter dontServePresenter = dontServeFragment.presenter;
                if (dontServePresenter == null) {
                    dontServePresenter = null;
                }
                dontServePresenter.getClass();
                // Posts a RootSelect event carrying the constant id shown to the EventBus. This
                // happens before progress is hidden.
                EventBus.post(new RootSelect(2131362769));
                DontServeView dontServeView = (DontServeView) dontServePresenter.getViewState();
                // The null check skips hideProgress when getViewState() returns no view.
                if (dontServeView != null) {
                    dontServeView.hideProgress();
                }
                return;
            }
        }
    }
}
