/*
 * Wraps a ButtonBar and an index as a Kotlin no-argument callback; invoking it calls
 * ViewHelper.hideKeyboard with 3, the bar and false, then returns Unit.INSTANCE, as Kotlin's
 * Function0 requires.
 */
package com.qualeto.android.feature.crypto.buying;

import app.ui.helpers.ViewHelper;

import com.qualeto.core.ui.widget.ButtonBar;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ButtonBarAction implements Function0 {
    public final int index;
    public final ButtonBar buttonBar;

    public ButtonBarAction(ButtonBar buttonBar, int index) {
        this.index = index;
        this.buttonBar = buttonBar;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ViewHelper.hideKeyboard(3, this.buttonBar, false);
                return Unit.INSTANCE;
            default:
                ViewHelper.hideKeyboard(3, this.buttonBar, false);
                return Unit.INSTANCE;
        }
    }
}
