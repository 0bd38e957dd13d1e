/*
 * Applies an orientation-dependent change to one of three screens when run, picking the screen by
 * the variant fixed at construction. The limits screen refreshes the first RecyclerView item and
 * passes the landscape flag as the payload. The transfer and add-wallet screens share one branch
 * logic. That logic shows, hides or defers two views, based on the flag and on a third view's
 * visibility.
 */
package com.qualeto.android.feature.crypto.limits;

import androidx.viewbinding.ViewBinding;

import kotlin.reflect.KProperty;

import app.ui.helpers.ViewHelper;
import app.callbacks.TaskRunnable;
import app.binding.list.FormScreenHolder;
import databinding.FragmentNavigator;
import databinding.PaymentConfirmation;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeto.android.feature.crypto.transfer.TransferCryptoFragment;
import com.qualeto.android.feature.crypto.wallet.add.AddWalletFragment;

public final class LimitsViewUpdater implements Runnable {
    public final boolean isLandscape;
    // 0: limits list, 1: crypto transfer screen, anything else: add wallet screen
    public final int variant;

    /**
     * run casts target according to variant: 1 expects a FragmentNavigator and any other nonzero
     * value a FormScreenHolder. A mismatched binding fails with ClassCastException only when run
     * executes, not here.
     */
    public LimitsViewUpdater(boolean isLandscape, ViewBinding viewBinding, int variant) {
        this.variant = variant;
        this.isLandscape = isLandscape;
        this.target = viewBinding;
    }

    public final Object target;

    public LimitsViewUpdater(LimitsFragment limitsFragment, boolean isLandscape) {
        this.variant = 0;
        this.target = limitsFragment;
        this.isLandscape = isLandscape;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                LimitsFragment this_updateLayoutOnOrientation = (LimitsFragment) this.target;
                boolean $isLandscape = this.isLandscape;
                KProperty<Object>[] limitsProperties = LimitsFragment.delegatedProperties;
                // Binding, RecyclerView and adapter are each null-checked, and any null ends run
                // without effect, so an instance run when those views are absent does nothing.
                PaymentConfirmation explanationAdapter = (PaymentConfirmation) this_updateLayoutOnOrientation.binding;
                if (explanationAdapter != null) {
                    RecyclerView recyclerView = explanationAdapter.recyclerView;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            // Only position 0 is notified, with the Boolean as payload, so the
                            // adapter can rebind that item partially; other positions are
                            // untouched.
                            adapter.notifyItemChanged(0, Boolean.valueOf($isLandscape));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                FragmentNavigator this_with = (FragmentNavigator) this.target;
                boolean $isLandscape2 = this.isLandscape;
                KProperty<Object>[] transferProperties = TransferCryptoFragment.delegatedProperties;
                // Three outcomes. Landscape sends toggledView and delayedView to
                // ViewHelper.setGone. Portrait with watchedView VISIBLE (0) defers. Otherwise
                // toggledView is shown. Example: isLandscape false and watchedView GONE (8) makes
                // this condition false, so toggledView becomes visible.
                if ($isLandscape2 || this_with.watchedView.getVisibility() == 0) {
                    if ($isLandscape2) {
                        ViewHelper.setGone(this_with.toggledView);
                        ViewHelper.setGone(this_with.delayedView);
                        return;
                    }
                    // INVISIBLE (4) keeps the view's layout space, and the posted task runs later
                    // from the view's message queue rather than inline.
                    this_with.delayedView.setVisibility(4);
                    this_with.delayedView.post(new TaskRunnable(3, this_with));
                    return;
                }
                this_with.toggledView.setVisibility(0);
                ViewHelper.setGone(this_with.delayedView);
                return;
            default:
                FormScreenHolder this_with2 = (FormScreenHolder) this.target;
                boolean $isLandscape3 = this.isLandscape;
                KProperty<Object>[] walletProperties = AddWalletFragment.delegatedProperties;
                // Same decision as the transfer branch, applied to the add-wallet holder with a
                // different task code.
                if ($isLandscape3 || this_with2.watchedView.getVisibility() == 0) {
                    if ($isLandscape3) {
                        ViewHelper.setGone(this_with2.toggledView);
                        ViewHelper.setGone(this_with2.delayedView);
                        return;
                    }
                    this_with2.delayedView.setVisibility(4);
                    this_with2.delayedView.post(new TaskRunnable(4, this_with2));
                    return;
                }
                this_with2.toggledView.setVisibility(0);
                ViewHelper.setGone(this_with2.delayedView);
                return;
        }
    }
}
