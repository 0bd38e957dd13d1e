/*
 * A Runnable whose behavior is chosen by kind. Kind 0 logs that a request listener finished and
 * removes its future from the events provider's pending collection. Any other kind ends a view
 * transition and then passes the operation on through its c and a fields. owner, payload and
 * callback are cast per kind, so they must match the kind given.
 */
package app.dispatch;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object callback;

    public TaskRunnable(Object owner, Object payload, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EventsProvider eventsProvider = (EventsProvider) this.owner;
                EventsProvider.RequestListener listener = (EventsProvider.RequestListener) this.payload;
                com.google.common.util.concurrent.d_2 future = (com.google.common.util.concurrent.d_2) this.callback;
                // getClass here forces a NullPointerException if eventsProvider is null, before it
                // is used.
                eventsProvider.getClass();
                Log.d("RequestMonitor", "RequestListener " + listener + " done " + eventsProvider);
                eventsProvider.pending.remove(future);
                return;
            default:
                ViewGroup viewGroup = (ViewGroup) this.owner;
                View view = (View) this.payload;
                androidx.fragment.app.d_2.a_2 operation = (androidx.fragment.app.d_2.a_2) this.callback;
                viewGroup.endViewTransition(view);
                operation.c.a.c(operation);
                return;
        }
    }
}
