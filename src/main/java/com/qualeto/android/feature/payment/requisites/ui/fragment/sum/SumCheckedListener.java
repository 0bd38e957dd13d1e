package com.qualeto.android.feature.payment.requisites.ui.fragment.sum;

import kotlinx.coroutines.flow.MutableStateFlow;

import binding.FragmentSumBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.qualeto.android.feature.payment.requisites.R;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;

import app.payment.PaymentData;

/**
 * Writes the VAT toggle selection into the presenter's input state and the shared payment state,
 * then revalidates and refreshes the amount field and its hint.
 */
public final class SumCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final SumFragment viewState;
    public final FragmentSumBinding binding;

    public SumCheckedListener(SumFragment viewState, FragmentSumBinding binding) {
        this.viewState = viewState;
        this.binding = binding;
    }

    @Override
    public final void a(int checkedId, boolean isChecked) {
        SumPresenter presenter = viewState.getPresenter();
        FragmentSumBinding fragmentSumBinding = binding;
        MaterialButtonToggleGroup materialButtonToggleGroup = fragmentSumBinding.vatToggleGroup;
        HiceTextInputEditText hiceTextInputEditText = fragmentSumBinding.sumInput;
        PaymentData.Sum sum = presenter.inputState;
        // Reads the group's current selection rather than checkedId, so an uncheck event stores
        // whatever remains checked, or View.NO_ID when nothing is.
        final int checkedButtonId = materialButtonToggleGroup.getCheckedButtonId();
        // Notify the view only when the selected option differs from the stored one
        if (sum == null || sum.vatId == null || sum.vatId.intValue() != checkedButtonId) {
            presenter.getViewState().showIconRes(checkedButtonId);
        }
        MutableStateFlow<PaymentData> stateFlow = presenter.stateSupplier.invoke();
        // One Sum object goes into both inputState and the flow. It is built from the flow's
        // current sum, so the two stay equal after this line.
        PaymentData.Sum updatedVatId = presenter.inputState = PaymentData.Sum.copy(stateFlow.getValue().sum, null, null, null, null, checkedButtonId, null, null, null, null, false, false, 4079);
        stateFlow.setValue(PaymentData.copy(stateFlow.getValue(), null, null, updatedVatId, null, 11));
        presenter.validateForm();
        viewState.onAmountChanged(String.valueOf(hiceTextInputEditText.getText()), null);
        if (viewState.isEmptyValue(String.valueOf(hiceTextInputEditText.getText()), false)) {
            viewState.updateHint();
        }
        // Uncheck events still update state above; focus moves only when one of the four listed
        // buttons becomes checked.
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
