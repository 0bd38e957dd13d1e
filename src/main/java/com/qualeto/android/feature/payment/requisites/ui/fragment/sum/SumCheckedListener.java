/*
 * Keeps the payment form's VAT choice in sync with the toggle group: on each callback it stores
 * the group's checked button id as the sum's vat id, in both the presenter's input state and the
 * shared PaymentData state flow. It first asks the view to show an icon when that id differs from
 * the stored one. It then revalidates, re-runs amount handling with the comment field's text, and
 * refreshes the hint if that text is empty. Focus moves to that field only when one of the four
 * VAT buttons becomes checked.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sum;

import kotlinx.coroutines.flow.MutableStateFlow;

import binding.FragmentSumBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;

import app.payment.PaymentData;

/**
 * Set on a MaterialButtonToggleGroup, which calls back for buttons being unchecked as well as
 * checked, so the state update runs on both kinds of event.
 */
public final class SumCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final SumFragment viewState;
    public final FragmentSumBinding binding;

    public SumCheckedListener(SumFragment viewState, FragmentSumBinding binding) {
        this.viewState = viewState;
        this.binding = binding;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        SumPresenter presenter = viewState.getPresenter();
        FragmentSumBinding fragmentSumBinding = binding;
        MaterialButtonToggleGroup materialButtonToggleGroup = fragmentSumBinding.toggleGroup;
        HiceTextInputEditText hiceTextInputEditText = fragmentSumBinding.commentInput;
        PaymentData.Sum sum = presenter.getInputState();
        // Reads the group's current selection rather than the checkedId argument;
        // getCheckedButtonId gives View.NO_ID when nothing is selected, and that value is then
        // stored like any other id.
        final int checkedButtonId = materialButtonToggleGroup.getCheckedButtonId();
        // Notify the view only when the selected option differs from the stored one
        if (sum == null || sum.getVatId() == null || sum.getVatId().intValue() != checkedButtonId) {
            presenter.getViewState().showIconRes(checkedButtonId);
        }
        MutableStateFlow<PaymentData> stateFlow = presenter.getStateSupplier().invoke();
        PaymentData.Sum current = stateFlow.getValue().getSum();
        // Copies the sum with only the vat id argument replaced by checkedButtonId; every other
        // field keeps its current value.
        PaymentData.Sum updatedVatId = current.copy(current.getAccountId(), current.getAccountNumber(), current.getAmount(), current.getPurpose(), checkedButtonId, current.getSrcAccountType(), current.getDstAccountType(), current.getIncomeTypeCodeKey(), current.getIncomeTypeCode(), current.getIncomeTypeCodes(), current.isChanged(), current.isEnabled());
        presenter.setInputState(updatedVatId);
        PaymentData data = stateFlow.getValue();
        // The flow value is read again after the presenter update and replaced with a copy whose
        // sum is the updated one; receiver, bank and sending stay as they were.
        stateFlow.setValue(data.copy(data.getReceiver(), data.getBank(), updatedVatId, data.getSending()));
        // Runs only after both the input state and the flow hold the new vat id.
        presenter.validateForm();
        viewState.onAmountChanged(String.valueOf(hiceTextInputEditText.getText()), null);
        if (viewState.isEmptyValue(String.valueOf(hiceTextInputEditText.getText()), false)) {
            viewState.updateHint();
        }
        if (isChecked) {
            switch (checkedId) {
                case R.id.vat_0:
                case R.id.vat_10:
                case R.id.vat_18:
                case R.id.vat_20:
                    hiceTextInputEditText.requestFocus();
                    break;
                default:
                    break;
            }
        }
    }
}
