/*
 * Another case-numbered click listener: a fixed caseId selects one of six actions, and target and
 * extra are cast to that case's types. Two branches set a statement period label from weekRange,
 * given today's date and a count: 90 for the business-account fragment and 30 for the card-account
 * fragment. The others pass a holder's item to a callback, copy an operation's secondary value, or
 * clear the amount on the sum screen.
 */
package app.listeners;

import kotlin.reflect.KProperty;

import handlers.ActionDispatcher;

import app.dispatch2.SwitchLambda;

import app.ui.helpers.ViewHelper;

import app.ui.store.DelegateViewHolder;

import app.label.OperationLabel;

import app.flow.CreateStatementsBinding;
import app.flow.StatementsBinding;
import app.flow.OperationDetailsBinding;

import app.packageinfo.AppUtils;

import binding.FragmentSumBinding;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment;
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment;
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment;

import java.util.Date;

/**
 * Holds caseId, target and extra unchanged for its lifetime.
 */
public final class PayloadClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;
    public final Object extra;

    public PayloadClickListener(int caseId, Object target, Object extra) {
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
                // Here weekRange gets 90. The default branch below uses 30, and PairClickListener
                // uses 7.
                binding.periodText.setText(fragment.formatDateRange(AppUtils.weekRange(new Date(), 90)));
                break;
            }
            case 1: {
                ActionDispatcher dispatcher = (ActionDispatcher) target;
                DelegateViewHolder holder = (DelegateViewHolder) extra;
                // The holder's item is read at click time and handed to the dispatcher.
                dispatcher.invoke(holder.getItem());
                break;
            }
            case 2: {
                OperationDetailsFragment fragment = (OperationDetailsFragment) target;
                OperationDetailsBinding binding = (OperationDetailsBinding) extra;
                // Value and caption both come from the binding's secondary fields.
                fragment.showCopyMessage(binding.secondaryValue.getText(), binding.secondaryLabel.getText());
                break;
            }
            case 3: {
                FragmentSumBinding binding = (FragmentSumBinding) target;
                SumFragment fragment = (SumFragment) extra;
                KProperty<Object>[] properties = SumFragment.presenterDelegates;
                // The action depends on focus. While the amount field is focused, only its text is
                // emptied. Otherwise the quick-amount selection is cleared, an empty amount is
                // reported, the hint is cleared, and focus moves to the field.
                if (binding.amountInput.isFocused()) {
                    EditText editText = binding.amountLayout.getEditText();
                    // Both the EditText and its Editable are null-checked, so a layout without an
                    // edit field leaves nothing to clear.
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            text.clear();
                        }
                    }
                } else {
                    binding.quickAmounts.clearSelection();
                    // Passing "" and null reports a blank amount to the fragment before the hint
                    // is cleared.
                    fragment.onAmountChanged("", null);
                    fragment.clearHint();
                    // The amount input is given as both views with 3 as the last argument. Focus
                    // is requested last, after the reset.
                    ViewHelper.requestFocusAndShow(binding.amountInput, binding.amountInput, 3);
                }
                break;
            }
            case 4: {
                DelegateViewHolder holder = (DelegateViewHolder) target;
                SwitchLambda action = (SwitchLambda) extra;
                // The item must be an OperationLabel. It is forwarded only when its text is
                // non-empty, so an empty label makes the click a no-op.
                if (((OperationLabel) holder.getItem()).text.length() > 0) {
                    action.invoke(holder.getItem());
                }
                break;
            }
            default: {
                // Any caseId other than 0 to 4 lands here, using the card-account
                // CreateStatementsFragment and a count of 30.
                CreateStatementsBinding binding = (CreateStatementsBinding) target;
                com.qualeto.android.ui.fragment.card_account.statements.create.CreateStatementsFragment fragment = (com.qualeto.android.ui.fragment.card_account.statements.create.CreateStatementsFragment) extra;
                KProperty<Object>[] properties = com.qualeto.android.ui.fragment.card_account.statements.create.CreateStatementsFragment.delegatedProperties;
                binding.periodText.setText(fragment.formatDateRange(AppUtils.weekRange(new Date(), 30)));
            }
        }

    }
}
