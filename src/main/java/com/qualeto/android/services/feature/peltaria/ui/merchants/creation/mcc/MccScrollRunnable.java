/*
 * Finds where the list item at a given position sits in the window, measured below a header. When
 * that item lies lower than half the list's height, scrolls the other given RecyclerView, by no
 * more than maxOffset.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc;

import app.binding2.PaymentConfirmationViewState;

import kotlin.reflect.KProperty;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class MccScrollRunnable implements Runnable {
    public final int position;
    public final PaymentConfirmationViewState state;
    public final int maxOffset;
    public final RecyclerView recyclerView;

    public MccScrollRunnable(PaymentConfirmationViewState state, int position, RecyclerView recyclerView, int maxOffset) {
        this.state = state;
        this.position = position;
        this.recyclerView = recyclerView;
        this.maxOffset = maxOffset;
    }

    @Override
    public final void run() {
        KProperty<Object>[] delegatedProperties = MccSelectionFragment.propertyDelegates;
        PaymentConfirmationViewState state = this.state;
        View view = ((LinearLayoutManager) state.recyclerView.getLayoutManager()).r(this.position);
        int[] location = new int[2];
        // If r returns null, location stays {0, 0} and offset becomes minus the header height, so
        // the height check fails and nothing scrolls.
        if (view != null) {
            view.getLocationInWindow(location);
        }
        // Example: with header height 100, item top at 900 in the window and list height 1200,
        // offset 800 exceeds 600, so p0 receives min(800, maxOffset).
        int offset = location[1] - state.header.getHeight();
        // Scroll only when the item lies below the middle of the list
        if (state.recyclerView.getHeight() / 2 < offset) {
            this.recyclerView.p0(0, Math.min(offset, this.maxOffset), false);
        }
    }
}
