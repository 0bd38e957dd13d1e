/*
 * Applies a stored visibility flag when run, choosing by kind which target it updates: the failed
 * view's progress bar in the rates binding, or the error state of a pin view.
 */
package com.qualeto.android.feature.crypto.wallet.main.rates;

import com.qualeto.core.ui.widget.HicePinView;

import databinding.CryptoRatesBinding;

public final class VisibilityRunnable implements Runnable {

    public final boolean visible;
    public final Object target;
    public final int kind;

    public VisibilityRunnable(boolean visible, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run() {
        // kind 0 targets the rates binding, any other value a pin view
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if target does not match kind.
                final CryptoRatesBinding view = (CryptoRatesBinding) target;
                view.failedView.setVisibleProgressBar(visible);
                break;
            default:
                final HicePinView pinView = (HicePinView) target;
                HicePinView.showError(pinView, visible);
                break;
        }
    }
}
