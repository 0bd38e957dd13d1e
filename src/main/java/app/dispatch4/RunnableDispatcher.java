/*
 * Runs one short step per call, chosen by variant: deferring list work in a file sheet, camera and
 * encoder bookkeeping, MotionLayout view tags, a hint update, a Sentry cache call, or clearing
 * search after a failed result. first and second are cast to the types of the chosen branch, so
 * the pair must match the variant.
 */
package app.dispatch4;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.camera.core.q0_2;
import androidx.camera.video.internal.encoder.EncoderImpl;

import app.binding.item.ListScreenBinding;
import app.crypto.result.Result;
import binding.FragmentSumBinding;

import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment;
import com.qualeto.android.presentation.presenter.home.search.SearchPresenter;
import com.qualeto.android.presentation.view.home.search.SearchView;

import kotlin.reflect.KProperty;

import java.util.concurrent.CancellationException;

public final class RunnableDispatcher implements Runnable {
    public final int variant;
    public final Object first;
    public final Object second;

    public RunnableDispatcher(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Serves both as the DeferredRunnable variant in case 0 and as the loop index in case 3,
        // so it must start at 0.
        int i = 0;
        switch (this.variant) {
            case 0:
                FileSelectorSheet fileSelectorSheet = (FileSelectorSheet) this.first;
                View view = (View) this.second;
                // Skips the work once the sheet is detached or its binding has been cleared, so a
                // late run touches no stale views.
                if (fileSelectorSheet.isAdded()) {
                    ListScreenBinding listScreenBinding = fileSelectorSheet.binding;
                    if (listScreenBinding != null) {
                        View recyclerView = listScreenBinding.recycler;
                        // Posting to the recycler defers the step to a later pass of that view's
                        // message queue on the UI thread.
                        recyclerView.post(new DeferredRunnable(fileSelectorSheet, recyclerView, view, i));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((q0_2.e_2) this.first).d((androidx.camera.core.k_2) this.second);
                return;
            case 2:
                EncoderImpl.a_2 encoderCallback = (EncoderImpl.a_2) this.first;
                com.google.common.util.concurrent.d_2 future = (com.google.common.util.concurrent.d_2) this.second;
                // Removes the future from the callback's collection c.
                encoderCallback.c.remove(future);
                return;
            case 3:
                androidx.constraintlayout.motion.widget.w_2 transition = (androidx.constraintlayout.motion.widget.w_2) this.first;
                View[] viewArr = (View[]) this.second;
                // A tag key of -1 means none is set, so each loop runs only for a real key: p
                // stamps every view with System.nanoTime, and q clears its tag on every view.
                if (transition.p != -1) {
                    for (View view2 : viewArr) {
                        view2.setTag(transition.p, Long.valueOf(System.nanoTime()));
                    }
                }
                if (transition.q != -1) {
                    int length = viewArr.length;
                    while (i < length) {
                        viewArr[i].setTag(transition.q, null);
                        i++;
                    }
                    return;
                }
                return;
            case 4:
                FragmentSumBinding fragmentSumBinding = (FragmentSumBinding) this.first;
                SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) this.second;
                KProperty<Object>[] properties = SumFragment.presenterDelegates;
                fragmentSumBinding.sumInput.setHint(spannableStringBuilder);
                // requestLayout makes the field measure itself again, since a new hint can change
                // the size it needs.
                fragmentSumBinding.sumInput.requestLayout();
                return;
            case 5:
                io.sentry.cache.i_2 cache = (io.sentry.cache.i_2) this.first;
                String str = (String) this.second;
                // A null string calls g with the transaction file name; otherwise k gets the
                // string and that file name.
                if (str == null) {
                    cache.g("transaction.json");
                    return;
                } else {
                    cache.k(str, "transaction.json");
                    return;
                }
            default:
                Result result = (Result) this.first;
                SearchPresenter searchPresenter = (SearchPresenter) this.second;
                // Failure clears the search, and so does an Exclusion unless its exception is a
                // CancellationException; success and cancellation leave the view alone. The view
                // state can be null, so it is checked in each branch.
                if (result instanceof Result.Failure) {
                    SearchView searchView = (SearchView) searchPresenter.getViewState();
                    if (searchView != null) {
                        searchView.clearSearch();
                        return;
                    }
                    return;
                } else if ((result instanceof Result.Exclusion) && !(((Result.Exclusion) result).exception instanceof CancellationException)) {
                    SearchView searchView2 = (SearchView) searchPresenter.getViewState();
                    if (searchView2 != null) {
                        searchView2.clearSearch();
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
