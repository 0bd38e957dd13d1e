/*
 * Runs one of ten deferred actions on a target chosen by kind, exposed as a plain Runnable. Kinds
 * 3 and 4 check whether a scrolling container can move in either direction and show exactly one of
 * two buttons. The other branches show a payment tab, log and iterate a transition effect's
 * collection, hand an observer to ProcessLifecycleOwner, clear Sentry breadcrumbs, or call members
 * of other targets. The second constructor fixes kind at 5 and stores only the observer.
 */
package app.callbacks;

import app.binding.list.FormScreenHolder;
import app.binding.list.ScrollHolder;
import app.ui.helpers.ViewHelper;

import android.util.Log;

import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.paging.y_2;

import com.qualeto.android.feature.crypto.transfer.TransferCryptoFragment;
import com.qualeto.android.feature.crypto.wallet.add.AddWalletFragment;
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter;
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentView;
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.PaymentFragment;

import io.sentry.SentryLevel;
import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.s_2;

import java.io.IOException;
import java.util.Iterator;
import kotlin.reflect.KProperty;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * kind must match target's type; values 0 to 8 have branches, and anything else uses the
     * default.
     */
    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The watcher argument is not stored, and only the observer survives for run.
     */
    public TaskRunnable(s_2 watcher, s_2.b_2 observer) {
        this.kind = 5;
        this.target = observer;
    }

    @Override
    public final void run() {
        // scrollable starts false and is set only by kinds 3 and 4.
        boolean scrollable = false;

        switch (this.kind) {
            case 0: {
                PaymentFragment fragment = (PaymentFragment) this.target;
                KProperty<Object>[] properties = PaymentFragment.propertyDelegates;
                PaymentPresenter presenter = fragment.getPresenter();
                ((PaymentView) presenter.getViewState()).showTab(presenter.stepIndex, false);
                return;
            }
            case 1:
                ((EncoderImpl.b_2) this.target).b();
                return;
            case 2: {
                androidx.fragment.app.d_2.g_2 effect = (androidx.fragment.app.d_2.g_2) this.target;
                // Log level 2 is Log.VERBOSE, so the message appears only when FragmentManager
                // verbose logging is enabled.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed");
                }

                // Every element of effect.c is visited in order and given the same effect.
                Iterator iterator = effect.c.iterator();

                while (iterator.hasNext()) {
                    ((androidx.fragment.app.d_2.h_2) iterator.next()).a.c(effect);
                }

                return;
            }
            case 3: {
                ScrollHolder holder = (ScrollHolder) this.target;
                KProperty<Object>[] properties = TransferCryptoFragment.presenterProperties;

                // The sticky button is shown only while the list can scroll.
                if (holder.rvRecords.canScrollVertically(1) || holder.rvRecords.canScrollVertically(-1)) {
                    scrollable = true;
                }

                // Exactly one of the two buttons is visible. For example, a list that fits on
                // screen cannot scroll either way, so scrollable stays false and only inlineButton
                // shows.
                ViewHelper.setVisibleOrGone(holder.stickyButton, scrollable);
                ViewHelper.setVisibleOrGone(holder.inlineButton, !scrollable);
                return;
            }
            case 4: {
                FormScreenHolder holder = (FormScreenHolder) this.target;
                KProperty<Object>[] properties = AddWalletFragment.propertyDelegates;

                // Same rule as kind 3: cancelButton is shown while the scroll view can move, and
                // confirmButton otherwise.
                if (holder.scrollView.canScrollVertically(1) || holder.scrollView.canScrollVertically(-1)) {
                    scrollable = true;
                }

                ViewHelper.setVisibleOrGone(holder.cancelButton, scrollable);
                ViewHelper.setVisibleOrGone(holder.confirmButton, !scrollable);
                return;
            }
            case 5: {
                s_2.b_2 observer = (s_2.b_2) this.target;
                // The null check lets a TaskRunnable built with a null observer run without
                // failing.
                if (observer != null) {
                    ProcessLifecycleOwner.i.f.c(observer);
                }
                return;
            }
            case 6:
                ((AppStartMetrics) this.target).c();
                return;
            case 7: {
                io.sentry.cache.i_2 cache = (io.sentry.cache.i_2) this.target;

                try {
                    // An IOException while clearing is logged at ERROR and not rethrown, so run
                    // completes normally.
                    cache.b.a().clear();
                } catch (IOException e) {
                    cache.a.getLogger().d(SentryLevel.ERROR, "Failed to clear breadcrumbs from file queue", e);
                }

                return;
            }
            case 8: {
                io.sentry.logger.b_2 logger = (io.sentry.logger.b_2) this.target;
                // The value passed on is read from Sentry options through getShutdownTimeoutMillis
                // at run time.
                logger.d.a(logger.a.getShutdownTimeoutMillis());
                return;
            }
            // Any kind other than 0 to 8 lands here, so target must then be a y_2.
            default:
                ((y_2) this.target).l(true);
                return;
        }
    }
}
