/*
 * Wraps a small switch as a Kotlin Function0. The functionId fixed at construction picks, on each
 * invoke, either a fresh ProvidedValue or Unit.INSTANCE, returned after reading a static field of
 * HomeFragment, BalanceView, GlitchTextView or HiceGroupDocumentView.
 */
package com.qualeto.android.feature.home.fragment;

import com.qualeto.android.feature.crypto.widget.BalanceView;
import com.qualeto.core.ui.widget.GlitchTextView;
import com.qualeto.core.ui.widget.doc.HiceGroupDocumentView;

import delegates.DelegatedProperty;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import providers.ProvidedValue;

public final class ConstantProvider implements Function0 {
    /**
     * Set once and never changed. 1 yields a new ProvidedValue on every call, 3 does nothing, and
     * any value outside 0 to 4, negatives included, takes the default branch.
     */
    public final int functionId;

    public ConstantProvider(int functionId) {
        this.functionId = functionId;
    }

    @Override
    public final Object invoke() {
        // The static fields below are read only for their side effect; the values are unused.
        switch (functionId) {
            case 0:
                DelegatedProperty<Object>[] properties = HomeFragment.$$delegatedProperties;
                return Unit.INSTANCE;
            case 1:
                return new ProvidedValue();
            case 2:
                int balanceMarker = BalanceView.CLASS_INIT_MARKER;
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                int glitchMarker = GlitchTextView.CLASS_INIT_MARKER;
                return Unit.INSTANCE;
            default:
                int documentMarker = HiceGroupDocumentView.CLASS_INIT_MARKER;
                return Unit.INSTANCE;
        }
    }
}
