/*
 * Runnable that makes a text field look enabled or disabled: it may set or clear a trailing icon,
 * picks one of two text colours, and attaches or removes a click handler wrapping the given
 * callback.
 */
package com.qualeto.android.feature.ors.fragment.meeting;

import kotlin.NoWhenBranchMatchedException;

import com.google.android.material.textfield.TextInputEditText;

import app.ui.listeners.SwitchClickListener;
import kotlin.jvm.functions.Function0;

public final class EditTextStateApplier implements Runnable {

    public final TextInputEditText     editText;
    public final boolean               enabled;
    public final boolean               showIcon;
    public final Function0                listener;

    public EditTextStateApplier(boolean showIcon, boolean enabled, TextInputEditText editText, Function0 listener) {
        this.showIcon = showIcon;
        this.enabled = enabled;
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // When showIcon is false, the existing drawables stay untouched and only the colour and
        // click handling change.
        if (showIcon) {
            if (enabled) {               this.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231409, 0);
            } else if (!enabled) {
                  this.editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        // Passing null as the theme resolves the colour state list without a theme, choosing the
        // resource by the enabled flag.
        this.editText.setTextColor(this.editText.getResources().getColorStateList(enabled ? 2131100861 : 2131099692, null));
        if (enabled) {
            Function0 it = this.listener;
            // A null listener leaves any earlier click listener in place instead of clearing it.
            if (it != null) {
                this.editText.setOnClickListener(new SwitchClickListener(1, it));
            }
        } else if (!enabled) {
             this.editText.setOnClickListener(null);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
