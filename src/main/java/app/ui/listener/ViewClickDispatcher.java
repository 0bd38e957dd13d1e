/*
 * Routes clicks from many unrelated screens through one listener type: each instance pairs an
 * integer selector with the object it acts on. onClick switches on that selector, casts the target
 * to the type that branch expects and runs a single screen action, so a target of the wrong class
 * throws ClassCastException on click. Many branches first update the presenter's view state
 * (loading, blocked, progress) and then launch a coroutine on the presenter's scope, so the screen
 * changes before the asynchronous work starts. Any selector without its own case, negatives
 * included, runs the default new-account branch.
 */
package app.ui.listener;

import com.qualeto.android.R;
import com.qualeto.android.domain.entity.organization.PaymentForms;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.android.feature.common.rate.BaseRatePresenter;
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyFragment;
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyPresenter;
import com.qualeto.android.feature.counterparty.check.InvoiceCoroutine;
import com.qualeto.android.feature.crypto.buying.recent.RecentWalletsFragment;
import com.qualeto.android.feature.crypto.limits.LimitsFragment;
import com.qualeto.android.feature.crypto.limits.LimitsPresenter;
import com.qualeto.android.feature.crypto.limits.SendButtonClickContinuation;
import com.qualeto.android.feature.crypto.wallet.list.ClickSelectorCoroutine;
import com.qualeto.android.feature.crypto.wallet.list.WalletListFragment;
import com.qualeto.android.feature.crypto.wallet.list.WalletListPresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.ActionBottomSheet;
import com.qualeto.android.feature.ors.fragment.reject.RejectFragment;
import com.qualeto.android.feature.ors.fragment.reject.RejectPresenter;
import com.qualeto.android.feature.ors.fragment.reject.SignOutCoroutine;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment;
import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter;
import com.qualeto.android.presentation.presenter.business_account.management.opening.NewAccountPresenter;
import com.qualeto.android.presentation.presenter.card_account.activation.CodewordPresenter;
import com.qualeto.android.presentation.view.business_account.management.opening.AccountOpeningView;
import com.qualeto.android.ui.fragment.auth.lock_screen.PinCodeFragment;
import com.qualeto.android.ui.fragment.business_account.management.opening.NewAccountFragment;
import com.qualeto.android.ui.fragment.card_account.activation.CodewordFragment;
import com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash.InactiveCashLinkFragment;
import com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash.InactiveCashLinkPresenter;
import com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash.TryAgainCoroutine;
import com.qualeto.android.ui.fragment.payment.payment_otp.PaymentOtpFragment;
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.income_type_code.IncomeTypeCodeFragment;
import com.qualeto.core.ui.common.presentation.BaseMvpView;
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.item.ItemSwitch;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.item.ProfileBinding;
import app.concurrent.CoroutineBuilders;
import app.factory.ScreenFactory;
import app.flow.CodewordBinding;
import app.dispatch.RateFragment;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.ViewHelper;
import bundle.BundleBuilder;
import card.activation.codeword.SaveCodewordCoroutine;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.qualeto.android.core.analytics.BiometricsScenario;
import app.account.Possibility;
import fileerror.sheet.FileErrorBottomSheet;
import kotlin.Lazy;
import kotlin.Pair;
import androidx.navigation.ActionOnlyNavDirections;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import moxy.PresenterScopeKt;

import ru.fendatia.cbr.core.widget.CBRDateTimeInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Click listener whose action is chosen by {@code kind} and applied to {@code target}.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Selector fixed at construction that picks the branch in onClick; values 0 to 19 have their
     * own case and every other value runs the default branch.
     */
    public final int kind;

    /**
     * Object the chosen branch casts and acts on; its runtime class must match what the branch for
     * kind expects, or the click fails with ClassCastException.
     */
    public final Object target;

    public ViewClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        PinCodePresenter presenter = null;
        // Every case ends in return, so exactly one action runs per click and nothing falls
        // through into the next case.
        switch (this.kind) {
            // Empties the layout's field and then focuses it again; each step is skipped when the
            // layout has no edit text.
            case 0:
                HiceTextInputLayout ownerObj = (HiceTextInputLayout) this.target;
                int i = HiceTextInputLayout.DEFAULT_VALUE;
                TextView textView = ownerObj.getEditText();
                Editable editableText = textView != null ? textView.getEditableText() : null;
                if (editableText != null) {
                    // Clearing the Editable in place keeps the same EditText and its attached
                    // listeners instead of replacing the text object.
                    editableText.clear();
                }
                EditText editText = ownerObj.getEditText();
                if (editText != null) {
                    // Focus is requested only after clearing, so the user lands in an already
                    // empty field.
                    ViewHelper.requestFocusAndShow$default(editText, null, 3);
                    return;
                }
                return;
            // Saves a codeword: hides the keyboard, normalises the typed text and hands it with
            // the additional input to the presenter's save coroutine; nothing happens while the
            // binding is null.
            case 1:
                CodewordFragment codewordFragment = (CodewordFragment) this.target;
                Object replacements = CodewordFragment.REPLACEMENTS;
                CodewordBinding codewordBinding = (CodewordBinding) codewordFragment.binding;
                if (codewordBinding != null) {
                    FragmentUtilsKt.hideFocusedViewKeyboard(codewordFragment);
                    String codeword = String.valueOf(codewordBinding.codewordInput.getText());
                    // Each REPLACEMENTS entry is applied in turn as a case-sensitive literal
                    // replacement, so iteration order matters when entries overlap; e.g. "a"→"b"
                    // followed by "b"→"c" turns "a" into "c".
                    for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) ((Map) CodewordFragment.REPLACEMENTS).entrySet()) {
                        codeword = StringsKt.replace(codeword, entry.getKey(), entry.getValue(), false);
                    }
                    CodewordPresenter codewordPresenter = codewordFragment.presenter;
                    if (codewordPresenter == null) {
                        codewordPresenter = null;
                    }
                    // The normalised codeword and the raw additional-field text go to
                    // SaveCodewordCoroutine on the presenter's scope, so the save finishes after
                    // the click has returned.
                    CoroutineBuilders.launch(codewordPresenter.scope, null, null, new SaveCodewordCoroutine(codewordPresenter, codeword, String.valueOf(codewordBinding.additionalInput.getText()), null), 3);
                    return;
                }
                return;
            // Inverts the profile item's switch; setChecked notifies the switch's change listener
            // whenever the state actually changes.
            case 2:
                ProfileBinding ownerObj2 = (ProfileBinding) this.target;
                int i2 = ItemSwitch.DEFAULT_VALUE;
                SwitchMaterial itemSwitch = (SwitchMaterial) ownerObj2.toggle;
                itemSwitch.setChecked(!itemSwitch.isChecked());
                return;
            // Shows an alert built for the presenter's current payment form with FROM account
            // selection and the "ACCOUNT" key; when no payment form is set the click does nothing.
            case 3:
                BaseRatePresenter ratePresenter = ((RateFragment) this.target).getPresenter();
                PaymentForms.Type type = ratePresenter.getPaymentForm();
                if (type != null) {
                    BaseMvpView iPresenterView = (BaseMvpView) ratePresenter.getViewState();
                    // Reading the Lazy creates the ScreenFactory on first use and returns the same
                    // instance afterwards.
                    ScreenFactory screenFactory = (ScreenFactory) ((Lazy) ratePresenter.settingsService).getValue();
                    AccountSelectionType accountSelectionType = AccountSelectionType.FROM;
                    iPresenterView.showAlert(ScreenFactory.MessageFormatterTypes.create(screenFactory, type, accountSelectionType, "ACCOUNT", 8));
                    return;
                }
                return;
            case 4:
                // Passes the target and the clicked view to the static Xh method of the target's
                // class.
                ru.fendatia.cbr.internal.presentation.screen.ekyc.a_2.Xh((ru.fendatia.cbr.internal.presentation.screen.ekyc.a_2) this.target, view);
                return;
            case 5:
                // Passes the target and the clicked view to the static bi method of the target's
                // class.
                ru.fendatia.cbr.internal.presentation.screen.verification.a_2.bi((ru.fendatia.cbr.internal.presentation.screen.verification.a_2) this.target, view);
                return;
            // Delegates the whole click to the fragment's own action handler.
            case 6:
                ((PaymentOtpFragment) this.target).onActionClick();
                return;
            // Sends the chosen income type code back to whoever listens for "INCOME_CODE_REQUEST",
            // then leaves the screen.
            case 7:
                IncomeTypeCodeFragment incomeTypeCodeFragment = (IncomeTypeCodeFragment) this.target;
                // The code returned is the text of a fixed string resource, not anything the user
                // typed.
                String string = incomeTypeCodeFragment.getString(2132018658);
                // The result is stored under "INCOME_CODE_KEY" before navigating up, so it is
                // already waiting when the previous screen becomes active.
                androidx.fragment.app.FragmentKt.setFragmentResult(incomeTypeCodeFragment, "INCOME_CODE_REQUEST", BundleBuilder.of(new Pair<>("INCOME_CODE_KEY", string)));
                FragmentUtilsKt.navigateUp(incomeTypeCodeFragment);
                return;
            // The button's action depends on the presenter's checking state: in DEFAULT it starts
            // a counterparty check, in any other state it runs InvoiceCoroutine.
            case 8:
                CheckCounterpartyFragment checkCounterpartyFragment = (CheckCounterpartyFragment) this.target;
                KProperty<Object>[] counterpartyProperties = CheckCounterpartyFragment.delegatedProperties;
                CheckCounterpartyPresenter counterpartyPresenter = checkCounterpartyFragment.getPresenter();
                CounterPartyCheckingView.CheckingState checkingState = counterpartyPresenter.checkingState;
                if (checkingState != CounterPartyCheckingView.CheckingState.DEFAULT) {
                    // Previous errors are cleared before InvoiceCoroutine is launched on the
                    // presenter's scope.
                    counterpartyPresenter.errorHandler.clear();
                    CoroutineBuilders.launch(counterpartyPresenter.scope, null, null, new InvoiceCoroutine(counterpartyPresenter, null), 3);
                    return;
                } else {
                    counterpartyPresenter.onCheck();
                    return;
                }
            // Only hides the progress indicator through the presenter's view state; no other work
            // starts.
            case 9:
                RecentWalletsFragment recentWalletsFragment = (RecentWalletsFragment) this.target;
                KProperty<Object>[] recentWalletsProperties = RecentWalletsFragment.delegatedProperties;
                recentWalletsFragment.getPresenter().getViewState().hideProgress();
                return;
            case 10:
                LimitsFragment limitsFragment = (LimitsFragment) this.target;
                KProperty<Object>[] limitsProperties = LimitsFragment.delegatedProperties;
                LimitsPresenter limitsPresenter = limitsFragment.getPresenter();
                // The screen is blocked before SendButtonClickContinuation is launched on the moxy
                // presenter scope, so it is already blocked when the asynchronous send begins.
                limitsPresenter.getViewState().setBlocked(true);
                CoroutineBuilders.launch(PresenterScopeKt.getPresenterScope(limitsPresenter), null, null, new SendButtonClickContinuation(limitsPresenter, null), 3);
                return;
            case 11:
                WalletListFragment walletListFragment = (WalletListFragment) this.target;
                KProperty<Object>[] walletListProperties = WalletListFragment.delegatedProperties;
                WalletListPresenter walletListPresenter = walletListFragment.getPresenter();
                // A ClickSelectorCoroutine is launched only while the presenter's job field is
                // null; otherwise the click is ignored.
                if (walletListPresenter.job == null) {
                    CoroutineBuilders.launch(walletListPresenter.scope, null, null, new ClickSelectorCoroutine(walletListPresenter, null), 3);
                    return;
                }
                return;
            // Closes the bottom sheet's dialog; when the dialog does not exist the click is
            // ignored.
            case 12:
                ActionBottomSheet actionBottomSheet = (ActionBottomSheet) this.target;
                ActionBottomSheet.Companion companion = ActionBottomSheet.Companion;
                Dialog dialog = actionBottomSheet.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 13:
                RejectFragment rejectFragment = (RejectFragment) this.target;
                // The presenter comes from the fragment's delegate, read with the first entry of
                // its delegate properties.
                RejectPresenter rejectPresenter = (RejectPresenter) rejectFragment.presenterDelegate.getValue(rejectFragment, RejectFragment.delegates[0]);
                // Loading is shown before SignOutCoroutine is launched, so the screen reflects the
                // pending work immediately.
                rejectPresenter.getViewState().setLoading(true);
                CoroutineBuilders.launch(rejectPresenter.scope, null, null, new SignOutCoroutine(rejectPresenter, null), 3);
                return;
            case 14:
                BudgetDetailsFragment budgetDetailsFragment = (BudgetDetailsFragment) this.target;
                KProperty<Object>[] budgetProperties = BudgetDetailsFragment.BUDGET_ID_ARG;
                // Opens the budget share destination using the slide transition helper.
                FragmentUtilsKt.navigateWithSlide(budgetDetailsFragment, new ActionOnlyNavDirections(R.id.budgetShareFragment));
                return;
            case 15:
                InactiveCashLinkFragment inactiveCashLinkFragment = (InactiveCashLinkFragment) this.target;
                InactiveCashLinkPresenter inactiveCashLinkPresenter = (InactiveCashLinkPresenter) inactiveCashLinkFragment.presenterDelegate.getValue(inactiveCashLinkFragment, InactiveCashLinkFragment.delegatedProperties[0]);
                // Same loading-then-launch order as the reject branch, here running
                // TryAgainCoroutine on the presenter's scope.
                inactiveCashLinkPresenter.getViewState().setLoading(true);
                CoroutineBuilders.launch(inactiveCashLinkPresenter.scope, null, null, new TryAgainCoroutine(inactiveCashLinkPresenter, null), 3);
                return;
            // Turns on biometric login: writes the flag into the login repository's preferences,
            // enables biometry in the password store for the AUTH scenario, then notifies the
            // fragment.
            case 16:
                PinCodeFragment pinCodeFragment = (PinCodeFragment) this.target;
                PinCodePresenter pinCodePresenter = pinCodeFragment.presenter;
                if (pinCodePresenter != null) {
                    presenter = pinCodePresenter;
                }
                // apply() updates the in-memory preferences at once and writes "BIOMETRY_ENABLED"
                // to disk in the background.
                presenter.loginRepository.getPreferences().edit().putBoolean("BIOMETRY_ENABLED", true).apply();
                presenter.passwordStore.setBiometryEnabled(true, BiometricsScenario.AUTH);
                // The fragment is told only after both stores have been updated.
                pinCodeFragment.onBiometryEnabled();
                return;
            case 17:
                // Passes the target and the clicked view to the static Wh method of the target's
                // class.
                ru.fendatia.cbr.internal.camera.a_2.Wh((ru.fendatia.cbr.internal.camera.a_2) this.target, view);
                return;
            case 18:
                // Closes the file error sheet's dialog; when the dialog does not exist the click
                // is ignored.
                FileErrorBottomSheet fileErrorBottomSheet = (FileErrorBottomSheet) this.target;
                Dialog dialog2 = fileErrorBottomSheet.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            case 19:
                // Passes the input layout and the clicked view to its static c method.
                CBRDateTimeInputLayout.c((CBRDateTimeInputLayout) this.target, view);
                return;
            // Opens new accounts: collects the selected currency codes, saves them, shows loading
            // and launches OpenAccountsCoroutine with the same list.
            default:
                NewAccountFragment newAccountFragment = (NewAccountFragment) this.target;
                KProperty<Object>[] newAccountProperties = NewAccountFragment.delegatedProperties;
                NewAccountPresenter newAccountPresenter = (NewAccountPresenter) newAccountFragment.presenterDelegate.getValue(newAccountFragment, NewAccountFragment.delegatedProperties[0]);
                ArrayList currencies = newAccountFragment.getSelectedItems();
                ArrayList<String> currencies2 = new ArrayList<>();
                // A null selection leaves the list empty, and that empty list is still saved and
                // sent.
                if (currencies != null) {
                    Iterator it = currencies.iterator();
                    while (it.hasNext()) {
                        String code = ((Possibility) it.next()).currency;
                        // Items without a currency code are dropped; e.g. three items with codes
                        // "X", null and "Y" yield ["X", "Y"].
                        if (code != null) {
                            currencies2.add(code);
                        }
                    }
                }
                // The filtered list is saved before the coroutine starts, so the store holds the
                // same codes the coroutine receives.
                newAccountPresenter.currencyStore.save(currencies2);
                AccountOpeningView iPresenterView2 = newAccountPresenter.getViewState();
                // Loading is shown only when a view state exists, but the coroutine below is
                // launched either way.
                if (iPresenterView2 != null) {
                    iPresenterView2.setLoading(true);
                }
                CoroutineBuilders.launch(newAccountPresenter.scope, null, null, new openaccounts.OpenAccountsCoroutine(newAccountPresenter, currencies2, null), 3);
                return;
        }
    }

}
