/*
 * Registers a broadcast receiver that is not exported, so only broadcasts from this app can reach
 * it.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public final class ReceiverRegistrar {
    /**
     * Returns the first sticky Intent that matches the filter, or null if there is none. onReceive
     * runs on the handler's thread, or on the main thread when the handler is null.
     */
    public static Intent registerReceiver(Context executor, BroadcastReceiver receiver, IntentFilter filter, Handler handler) {
        // A null permission means senders need no permission.
        return executor.registerReceiver(receiver, filter, null, handler, Context.RECEIVER_NOT_EXPORTED);
    }
}
