/*
 * Runs one of three jobs chosen by type, using up to three untyped values. Type 0 smooth-scrolls a
 * file-selector list to the row holding a given view. Type 1 passes fields of two
 * SpecialEffectsController operations and two values of an info object to a static helper. Any
 * other type sets a key and value on a Crashlytics controller's metadata. The constructor takes
 * type last, although the fields list it first.
 */
package app.dispatch4;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.E_2;
import androidx.fragment.app.SpecialEffectsController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll.ListSmoothScroller;

public final class DeferredRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public DeferredRunnable(Object target, Object argument, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                FileSelectorSheet fragment = (FileSelectorSheet) target;
                RecyclerView recyclerView = (RecyclerView) argument;
                View view = (View) extra;

                // requireContext throws when the fragment is not added, so the scroller is only
                // built after that check; a non-linear layout manager also skips the scroll.
                if (fragment.isAdded() && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    RecyclerView.z_2 smoothScroller = new ListSmoothScroller(fragment.requireContext());
                    // A negative position means the view has no adapter position, and nothing
                    // scrolls.
                    int position = RecyclerView.O(view);
                    if (position >= 0) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        // Skip the last item.
                        if (position < (adapter != null ? adapter.getItemCount() : 1) - 1) {
                            // With 5 items the bound is 4, so rows 0 to 3 scroll and row 4 does
                            // not; with no adapter the bound is 0 and nothing scrolls.
                            smoothScroller.a = position;
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).I0(smoothScroller);
                        }
                    }
                }
                return;
            }
            case 1: {
                SpecialEffectsController.Operation operationFrom = (SpecialEffectsController.Operation) target;
                SpecialEffectsController.Operation operationTo = (SpecialEffectsController.Operation) argument;
                androidx.fragment.app.d_2.g_2 info = (androidx.fragment.app.d_2.g_2) extra;
                // Only the c fields of the two operations and the info object's o and n reach the
                // helper; the operations themselves are not passed on.
                E_2.a(operationFrom.c, operationTo.c, info.o, info.n);
                return;
            }
            default: {
                com.google.firebase.crashlytics.internal.common.v_2 controller = (com.google.firebase.crashlytics.internal.common.v_2) target;
                String key = (String) argument;
                String value = (String) extra;
                com.google.firebase.crashlytics.internal.common.q_2 metadata = controller.g;

                // Throws NullPointerException here if the controller holds no metadata, before any
                // attribute is written.
                metadata.getClass();
                try {
                    metadata.d.d.a(key, value);
                } catch (IllegalArgumentException e) {
                    Context context = metadata.a;
                    // Rethrow only in debuggable builds.
                    if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    // In other builds the rejected attribute is dropped after logging, and run
                    // returns normally.
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                }
            }
        }
    }
}
