/*
 * Fans an event out to registered targets. notifyListeners walks the shared map j0_2.i, casting
 * its keys to g_2 and its values to Handler, and posts one ListenerTask per entry. dispatchEvent
 * builds a StringUtils listener and sends it through notifyListeners with the main-thread handler
 * as the fallback.
 */
package app.events;

import app.internal.ListenerTask;
import app.network3.StringDecoder;
import app.util.StringUtils;

import android.os.Handler;
import android.os.Looper;

import com.lormero.sdk.W_2;
import com.lormero.sdk.a_2;
import com.lormero.sdk.g_2;
import com.lormero.sdk.j0_2;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ListenerNotifier {

    /**
     * Handler bound to the main looper, passed by dispatchEvent as the handler for targets stored
     * without one of their own.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static final String DECODED = StringDecoder.getDecoded(W_2.a, W_2.b, 67);

    public interface Listener {
        void onEvent(g_2 target);
    }

    // Posts a task for every registered target, on its own handler or on the given one
    public static void notifyListeners(Handler handler, Listener listener) {
        ConcurrentHashMap targets = j0_2.i;
        // ConcurrentHashMap iteration does not throw when targets are added or removed meanwhile,
        // so entries changed during the loop may or may not be visited.
        if (!targets.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) targets.entrySet()) {
                if (entry != null) {
                    Handler targetHandler = (Handler) entry.getValue();
                    if (targetHandler == null) {
                        targetHandler = handler;
                    }
                    // The task is posted, not run, so this method returns before any listener call
                    // happens.
                    targetHandler.post(new ListenerTask(2, listener, (g_2) entry.getKey()));
                }
            }
        }
    }

    public static void dispatchEvent(a_2 event) {
        StringUtils listener = new StringUtils();
        notifyListeners(MAIN_HANDLER, listener);
    }
}
