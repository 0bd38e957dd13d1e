/*
 * A single click listener that holds a case number and two untyped references, and on each click
 * runs one of eight actions chosen by that number. The constructor fixes caseId, target and extra
 * for the listener's lifetime. onClick copies them into locals, switches on caseId, and casts
 * target and extra to the pair of types that case expects. Each case either hands work to a
 * fragment, presenter or callback, or changes a view directly. Callers must pair each caseId with
 * objects of the matching types, because a mismatch fails with ClassCastException only when the
 * view is clicked.
 */
package app.listeners;

import kotlin.reflect.KProperty;

import dispatch.ActionDispatcher;

import app.ui.helpers.EditTextUtilsKt;
import app.ui.helpers.ViewHelper;

import ui.snackbar.MessageSnackbar;

import app.binding.FormBinding;
import app.binding.ProgressFooterBinding;

import app.flow.OperationDetailsBinding;
import bindings.PaymentConfirmationBinding;
import app.flow.StatementsBinding;

import address.AddressSelectionFragmentBinding;

import app.payment.commission.ViewActionRunner;

import app.advisor.ManagerGroup;

import app.callbacks.ViewActionHandler;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.DetailsPresenter;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment;
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address.AddressSelectionFragment;
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address.AddressSelectionPresenter;
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationFragment;
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment;
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment;
import com.qualeto.core.ui.widget.tab.TabProgressGroup;

/**
 * The meaning of target and extra depends entirely on caseId: the same two slots hold a binding
 * and a fragment in one case, and a dispatcher and a snackbar in another.
 */
public final class DualSwitchClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;
    public final Object extra;

    public DualSwitchClickListener(int caseId, Object target, Object extra) {
        this.caseId = caseId;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        Object target = this.target;
        Object extra = this.extra;

        switch (caseId) {
            case 0: {
                StatementsBinding binding = (StatementsBinding) target;
                CreateStatementsFragment fragment = (CreateStatementsFragment) extra;
                KProperty<Object>[] properties = CreateStatementsFragment.delegatedProperties;
                // Fades out the period panel over 200 ms. A ViewActionRunner built with id 1
                // around the fragment and the true flag are passed to fadeOut along with the
                // panel.
                ViewHelper.fadeOut(binding.periodPanel, 200L, new ViewActionRunner(1, fragment), true);
                break;
            }
            case 1: {
                OperationDetailsFragment fragment = (OperationDetailsFragment) target;
                OperationDetailsBinding binding = (OperationDetailsBinding) extra;
                // The copied text comes from extraValue, but the second argument is a string
                // resource read from the fragment rather than a label from the binding, unlike the
                // copy cases in the sibling listeners.
                fragment.showCopyMessage(binding.extraValue.getText(), fragment.getString(2132018580));
                break;
            }
            case 2: {
                ActionDispatcher action = (ActionDispatcher) target;
                BaseTransientBottomBar bar = (MessageSnackbar) extra;
                // The dispatched action runs before the snackbar is touched.
                action.invoke();
                bar.b(3);
                break;
            }
            case 3: {
                ProgressFooterBinding binding = (ProgressFooterBinding) target;
                Fragment fragment = (BudgetPaymentFragment) extra;
                KProperty<Object>[] properties = BudgetPaymentFragment.presenterProperties;
                TabProgressGroup progressGroup = binding.progressGroup;
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // position is the selected tab index of the progress group. With position 2, the
                // lookup below uses the tag "f2".
                int position = progressGroup.position;
                progressGroup.getViewPager();
                // the page fragment of the current tab is looked up by its "f" tag
                Fragment current = childFragmentManager.findFragmentByTag("f" + position);
                // Only a page fragment that implements NavigationListener is told about the click.
                // If no fragment has that tag, or the fragment does not implement the interface,
                // the click does nothing.
                TabProgressGroup.NavigationListener listener = null;
                if (current instanceof TabProgressGroup.NavigationListener) {
                    listener = (TabProgressGroup.NavigationListener) current;
                }

                if (listener != null) {
                    listener.onNextClicked();
                }
                break;
            }
            case 4: {
                BudgetDetailsFragment fragment = (BudgetDetailsFragment) target;
                FormBinding binding = (FormBinding) extra;
                KProperty<Object>[] properties = BudgetDetailsFragment.propertyDelegates;
                DetailsPresenter presenter = fragment.getPresenter();
                // The recipient is cleared in both the view state and the presenter before the
                // birth date field is reset to a string resource.
                presenter.getViewState().showRecipientInfo(null);
                presenter.updateRecipient(null);
                binding.birthDateInput.setText(2132018655);
                break;
            }
            case 5: {
                AddressSelectionFragment fragment = (AddressSelectionFragment) target;
                AddressSelectionFragmentBinding binding = (AddressSelectionFragmentBinding) extra;
                KProperty<Object>[] properties = AddressSelectionFragment.delegatedProperties;
                AddressSelectionPresenter presenter = fragment.getPresenter();
                // The search view may not expose an edit field. String.valueOf turns whatever the
                // ternary yields into the plain String that search takes.
                EditText editSearch = binding.searchView.getEditSearch();
                presenter.search(String.valueOf(editSearch != null ? editSearch.getText() : null));
                break;
            }
            case 6: {
                PaymentConfirmationFragment fragment = (PaymentConfirmationFragment) target;
                PaymentConfirmationBinding binding = (PaymentConfirmationBinding) extra;
                KProperty<Object>[] properties = PaymentConfirmationFragment.delegatedProperties;
                // Confirmation combines the fragment's stored confirmation data with the code
                // typed into confirmationInput, read through nonEmptyText.
                fragment.getPresenter().confirm(fragment.getConfirmationData(),
                        EditTextUtilsKt.nonEmptyText(binding.confirmationInput));
                break;
            }
            default: {
                // Every caseId other than 0 to 6 lands here, so an unknown id is treated as the
                // manager-phone action.
                ManagerGroup manager = (ManagerGroup) target;
                ViewActionHandler handler = (ViewActionHandler) extra;
                String phone = manager.phone;
                // Without a phone on the manager, the click is a no-op.
                if (phone != null) {
                    handler.invoke(phone);
                }
            }
        }
    }
}
