/*
 * Validates the recipient form's first input each time it loses focus. It asks the fragment's
 * presenter to re-run validation, reads the presenter's firstInputValid flag, and shows or clears
 * the error on the first mask layout; gaining focus changes nothing.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient;

import app.paging.ComponentFactory;

import binding.CounterPartyFormBinding;

import kotlin.reflect.KProperty;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class RecipientFocusListener implements View.OnFocusChangeListener {

    public final RecipientFragment fragment;

    public final CounterPartyFormBinding binding;

    public RecipientFocusListener(RecipientFragment fragment, CounterPartyFormBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        KProperty<Object>[] kPropertyArr = RecipientFragment.presenterProperties;

        // On focus loss the field is validated; an invalid, non-empty value shows an error
        if (!hasFocus) {
            RecipientPresenter presenter = this.fragment.getRecipientPresenter();
            // Validation runs before the flag is read, so the check below sees the result for the
            // current text.
            presenter.validateFirstInput();
            if (!this.fragment.getRecipientPresenter().firstInputValid) {
                CharSequence content = this.binding.firstInput.getText();
                // A null text fails this test and falls through to show the error, while an empty
                // text only clears it.
                if (content != null && content.length() == 0) {
                    this.binding.firstMaskLayout.setErrorEnabled(false);
                    return;
                }

                TextInputLayout inputLayout = this.binding.firstMaskLayout;
                ComponentFactory.setErrorFromResource(inputLayout, 2132019018);
                return;
            }

            this.binding.firstMaskLayout.setErrorEnabled(false);
        }
    }
}
