/*
 * Reacts to checks in a MaterialButtonToggleGroup on one of two screens, chosen by variant: the
 * crypto transfer screen or the product editor's VAT choice. On the transfer screen, a check moves
 * focus to the amount field, sets the presenter's use-all-funds flag from which button was
 * checked, and reruns its restriction check on the current amount. In the product editor, a rate
 * button pushes 22, 10 or no VAT to both the selector view and the presenter and hides the hint.
 * The out-of-VAT button instead shows the hint and rewrites the amount input to its digits. The
 * binding and fragment passed in must match the variant, since each branch casts them.
 */
package com.qualeto.android.feature.crypto.transfer;

import com.qualeto.android.R;
import parsing.DecimalParser;

import kotlin.reflect.KProperty;

import app.ui.helpers.EditTextUtilsKt;
import app.ui.helpers.ViewHelper;
import app.ui.screen.BaseFragment;

import android.view.View;

import bindings.TransferCryptoBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment;
import com.qualeto.core.ui.widget.input.HiceTextInputEditTextSelector;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import ui.binding.InputFieldHolder;

import tasks.InputPostRunnable;

public final class TransferToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    // 0: crypto transfer amount toggle, anything else: product VAT toggle
    public final int variant;
    public final ViewBinding viewBinding;
    public final BaseFragment baseFragment;

    public TransferToggleListener(int variant, ViewBinding viewBinding, BaseFragment baseFragment) {
        this.variant = variant;
        this.viewBinding = viewBinding;
        this.baseFragment = baseFragment;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean z) {
        // The variant decides the casts below, so a binding or fragment of the other screen's type
        // throws ClassCastException.
        switch (variant) {
            case 0: {
                TransferCryptoBinding transferCryptoBinding = (TransferCryptoBinding) viewBinding;
                TransferCryptoFragment transferCryptoFragment = (TransferCryptoFragment) baseFragment;
                KProperty<Object>[] kPropertyArr = TransferCryptoFragment.presenterProperties;
                // The group also calls back when a button is unchecked, and those calls (z false)
                // do nothing in this branch.
                if (z) {
                    transferCryptoBinding.amountField.requestFocus();
                    // Focus is read back from the activity, and if no view holds it, currentFocus
                    // is null and the helper call is skipped.
                    View currentFocus = transferCryptoFragment.requireActivity().getCurrentFocus();
                    if (currentFocus != null) {
                        ViewHelper.requestFocusAndShow$default(currentFocus, null, 3);
                        Unit unit = Unit.INSTANCE;
                    }
                    TransferCryptoPresenter presenter = transferCryptoFragment.getPresenter();
                    // The flag is true only when the checked button is btn_max_amount, so any
                    // other checked button clears it before the restriction check runs.
                    presenter.useAllFunds = i == R.id.btn_max_amount;
                    presenter.checkRestrictions(presenter.amount, true);
                }
                return;
            }
            default: {
                InputFieldHolder inputFieldHolder = (InputFieldHolder) viewBinding;
                ProductFragment productFragment = (ProductFragment) baseFragment;
                KProperty<Object>[] kPropertyArr = ProductFragment.delegatedProperties;
                // Unchecked events skip the rate handling but still reach the focus check at the
                // end of this branch.
                if (z) {
                    if (i == R.id.vat_22_button) {
                        inputFieldHolder.vatSelector.displayValue();
                        Integer num = 22;
                        inputFieldHolder.vatSelector.setVatValue(num);
                        productFragment.getPresenter().updateVat(num);
                        // The hint is hidden through the fragment's own binding, which may be
                        // null, rather than through the holder passed in.
                        InputFieldHolder inputFieldHolder2 = (InputFieldHolder) productFragment.binding;
                        if (inputFieldHolder2 != null) {
                            ViewHelper.setGone(inputFieldHolder2.hint);
                        }
                    } else if (i == R.id.vat_10_button) {
                        inputFieldHolder.vatSelector.displayValue();
                        Integer num2 = 10;
                        inputFieldHolder.vatSelector.setVatValue(num2);
                        productFragment.getPresenter().updateVat(num2);
                        InputFieldHolder inputFieldHolder3 = (InputFieldHolder) productFragment.binding;
                        if (inputFieldHolder3 != null) {
                            ViewHelper.setGone(inputFieldHolder3.hint);
                        }
                    } else if (i == R.id.vat_0_button) {
                        inputFieldHolder.vatSelector.displayValue();
                        // The 0% button stores null, not 0, in both the selector and the
                        // presenter.
                        inputFieldHolder.vatSelector.setVatValue(null);
                        productFragment.getPresenter().updateVat(null);
                        InputFieldHolder inputFieldHolder4 = (InputFieldHolder) productFragment.binding;
                        if (inputFieldHolder4 != null) {
                            ViewHelper.setGone(inputFieldHolder4.hint);
                        }
                    } else if (i == R.id.calculate_price_out_of_vat_button) {
                        View hint = inputFieldHolder.hint;
                        HiceTextInputEditTextSelector hiceTextInputEditTextSelector = inputFieldHolder.amountInput;
                        // 0 is View.VISIBLE, so this button shows the hint that the rate buttons
                        // hide.
                        hint.setVisibility(0);
                        String nonEmptyText = EditTextUtilsKt.nonEmptyText(hiceTextInputEditTextSelector);
                        Object numberOnString = null;
                        if (nonEmptyText != null) {
                            // keep only the digits of the entered amount
                            StringBuilder digits = new StringBuilder();
                            int length = nonEmptyText.length();
                            for (int index = 0; index < length; index++) {
                                char charAt = nonEmptyText.charAt(index);
                                // Separators are dropped along with any other non-digit, so
                                // "12,50" becomes "1250" before parsing.
                                if (Character.isDigit(charAt)) {
                                    digits.append(charAt);
                                }
                            }
                            numberOnString = DecimalParser.getNumberOnString(digits.toString());
                        }
                        // When the field gives no text, or the parser returns null, the input is
                        // set to an empty string.
                        if (numberOnString == null) {
                            numberOnString = "";
                        }
                        inputFieldHolder.hint.requestFocus();
                        ViewHelper.requestFocusAndShow$default(hiceTextInputEditTextSelector, null, 3);
                        hiceTextInputEditTextSelector.setText(numberOnString.toString());
                    }
                }
                // This check runs on every callback of the product variant, checked or not, and
                // post defers the runnable to the UI thread's message queue, so it runs after this
                // callback returns.
                if (inputFieldHolder.vatSelector.getEditText().isFocused()) {
                    inputFieldHolder.container.post(new InputPostRunnable(1, inputFieldHolder));
                }
                return;
            }
        }
    }
}
