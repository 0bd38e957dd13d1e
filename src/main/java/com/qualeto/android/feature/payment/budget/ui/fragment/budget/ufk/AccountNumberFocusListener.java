/*
 * Validates the account number field when it loses focus and shows the result as the layout's
 * error state. With whitespace stripped, exactly 20 characters clears the error. A field with no
 * characters at all also clears it, and anything else sets an error string resource on the layout.
 * After every focus change, whether gained or lost, the listener casts the fragment's parent to
 * BudgetPaymentFragment and shows its button bar, so the listener relies on being hosted under
 * that parent.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk;

import databinding.UfkFragmentBinding;

import app.ui.helpers.EditTextUtilsKt;

import app.ui.input.InputLayoutErrorsKt;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

import java.util.regex.Pattern;

/**
 * Проверка корректности заполнения поля "Номер счета"
 */
public final class AccountNumberFocusListener implements View.OnFocusChangeListener {

    public final UfkFragmentBinding binding;
    public final UfkFragment fragment;

    public AccountNumberFocusListener(UfkFragmentBinding binding,
                                      UfkFragment fragment) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Validation runs only when focus leaves the field; gaining focus goes straight to the
        // button bar call.
        if (!hasFocus) {
            final MaskTextInputLayout accountNumberLayout = binding.accountNumberLayout;

            final UfkPresenter presenter = fragment.getPresenter();

            final EditText editText = accountNumberLayout.getEditText();

            final String text = EditTextUtilsKt.trimmedEditable(
                    editText != null ? editText.getText() : null);

            // Номер счета без пробелов должен состоять из 20 символов
            if (Pattern.compile("\\s").matcher(text).replaceAll("").length() == 20) {
                // Example: "4081 7810 0000 0000 0001" has 24 characters, drops to 20 once the
                // spaces are stripped, and passes; 19 or 21 digits go to the else branch.
                accountNumberLayout.setErrorEnabled(false);
            } else {
                final EditText editText2 = accountNumberLayout.getEditText();

                if (editText2 != null) {
                    final Editable text2 = editText2.getText();

                    // The emptiness test uses the raw Editable, not the stripped text. Three
                    // spaces strip to length 0 but have a raw length of 3, so they still get the
                    // error, while a truly empty field is left without one.
                    if (text2 != null && text2.length() == 0) {
                        accountNumberLayout.setErrorEnabled(false);
                    } else {
                        InputLayoutErrorsKt.setErrorRes(accountNumberLayout,
                                2132017741);
                    }
                } else {
                    // A layout with no EditText gets the same error as invalid input.
                    InputLayoutErrorsKt.setErrorRes(accountNumberLayout,
                            2132017741);
                }
            }
        }

        ((BudgetPaymentFragment) fragment.getParentFragment()).setButtonBarVisibility(true);
    }
}
