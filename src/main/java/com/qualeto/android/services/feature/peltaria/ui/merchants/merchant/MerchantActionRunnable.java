/*
 * Deferred action holding an int value, an int mode and an untyped target, run later as a
 * Runnable. The target's type must match the mode, because run casts it without a check. Note that
 * the constructor takes value before mode.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant;

import app.binding2.MerchantBinding;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.screen.BaseFragment;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import kotlin.reflect.KProperty;

public final class MerchantActionRunnable
implements Runnable {
    public final int mode;
    public final Object target;
    public final int value;

    public MerchantActionRunnable(int value, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    // Mode 0 shows a snackbar on the merchant fragment, any other mode settles the side sheet to the given state.
    @Override
    public final void run() {
        int mode;
        int value;
        Object object;
        block0: {
            mode = this.mode;
            value = this.value;
            object = this.target;
            // Zero skips the side-sheet branch. Any nonzero mode casts the target to
            // SideSheetBehavior, so a fragment passed with such a mode throws ClassCastException.
            if (mode == 0) break block0;
            SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) object;
            // When p.get() yields null, the state change is skipped and run simply returns.
            View view = (View) sideSheetBehavior.p.get();
            if (view != null) {
                sideSheetBehavior.E(value, view, false);
            }
            return;
        }
        BaseFragment fragment = (MerchantFragment) object;
        KProperty<Object>[] delegatedProperties = MerchantFragment.propertyDelegates;
        // The binding may be null here, and the snackbar is then shown with a null anchor view.
        MerchantBinding merchantBinding = (MerchantBinding) fragment.binding;
        FragmentUtilsKt.showSnackbarWithDefaults(fragment, Integer.valueOf(value), null, 2131231394, merchantBinding != null ? merchantBinding.anchorView : null, android.view.Gravity.TOP, 0, false, null);
    }
}
