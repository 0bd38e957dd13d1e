/*
 * Runnable that sets a text input layout's box background mode from a flag captured at
 * construction.
 */
package com.qualeto.android.feature.ors.fragment.meeting;

import kotlin.NoWhenBranchMatchedException;

import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

public final class InputLayoutBoxModeSetter implements Runnable {
    public final boolean               outlined;
    public final HiceTextInputLayout   layout;

    public InputLayoutBoxModeSetter(HiceTextInputLayout layout, boolean outlined) {
        this.layout = layout;
        this.outlined = outlined;
    }

    @Override
    public final void run() {
        // The mode stays 0 when outlined is false and becomes 1 when it is true, so no other value
        // reaches the layout.
        int mode = 0;
        if (outlined) {
            mode = 1;
        } else if (outlined) {
            throw new NoWhenBranchMatchedException();
        }
       layout.setBoxBackgroundMode(mode);
    }
}
