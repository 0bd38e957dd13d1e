package app.network3;

import app.internal.EventRunnable;
import app.tasks.TaskExecutor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import com.lormero.sdk.W_2;
import com.lormero.sdk.core.g_2;

public final class NetworkMonitor implements Watcher {
  /**
   * Decoded once at class load from slot index 50; decoding can yield "" or null instead of a
   * name.
   */
  public static final String tag = StringDecoder.getDecoded(W_2.a, W_2.b, 50);
  public volatile app.network3.NetworkMonitor.ConnectivityReceiver receiver;
  public volatile ConnectivityManager connectivityManager;
  public volatile Context context;
  public volatile app.network3.NetworkMonitor.NetworkStateCallback networkCallback;
  public volatile NetworkMonitor.NetworkListener listener;

  public static void dispatchState(app.network3.NetworkMonitor monitor) {
      // Reads connectivityManager, so this may only run after run() has set it.
      NetworkInfo info = monitor.connectivityManager.getActiveNetworkInfo();
      // With no active network the info is null, and the event reports the loss.
      TaskExecutor.Holder.instance.post(new EventRunnable(2, monitor, info));

   }

   @Override
   public final void onEvent(int code) {
   }

   @Override
   public final void stop() {
      if (this.connectivityManager != null) {
         if (this.networkCallback != null) {
            try {
               this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
            } catch (Exception e) {
               g_2.g(tag, "failed to unregister network callback: " + e.getMessage());
            }

            // Cleared even when unregistering failed, so a second stop() does not try again.
            this.networkCallback = null;
         }

         if (this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
         }
      }

   }

   @Override
   public final void run() {
      // context must be assigned before run(); a null service leaves monitoring off.
      this.connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
      if (this.connectivityManager != null) {
         // registerDefaultNetworkCallback exists from API 24; older releases use a request-based
         // callback instead.
         if (Build.VERSION.SDK_INT >= 24) {
            NetworkStateCallback callback = new NetworkStateCallback(this);

            try {
               this.connectivityManager.registerDefaultNetworkCallback(callback);
               // Assigned only after registration succeeds, so stop() never unregisters a callback
               // that was never registered.
               this.networkCallback = callback;
            } catch (Exception e) {
               g_2.c(tag, "failed to register default callback: " + e.getMessage());
               // fall back to the connectivity change broadcast
               IntentFilter filter = new IntentFilter();
               filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
               ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
               // The owner is set before registration, so onReceive never sees a null owner.
               connectivityReceiver.owner = this;
               this.receiver = connectivityReceiver;
               this.context.registerReceiver(this.receiver, filter);
            }
         } else {
            // Transport types 0 and 1 are cellular and Wi-Fi; other transports do not trigger
            // callbacks.
            NetworkRequest request = (new NetworkRequest.Builder()).addTransportType(0).addTransportType(1).build();
            this.networkCallback = new NetworkStateCallback(this);
            this.connectivityManager.registerNetworkCallback(request, this.networkCallback);
         }

      }
   }

   public static final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
      public final app.network3.NetworkMonitor owner;

      public NetworkStateCallback(app.network3.NetworkMonitor owner) {
          super();
         this.owner = owner;
      }

      @Override
      public final void onAvailable(Network network) {
         app.network3.NetworkMonitor.dispatchState(this.owner);
      }

      @Override
      public final void onLost(Network network) {
         NetworkMonitor.dispatchState(this.owner);
      }
   }

   public interface NetworkListener {
   }

   public static final class ConnectivityReceiver extends BroadcastReceiver {
      public app.network3.NetworkMonitor owner;

      public ConnectivityReceiver() {
          super();
      }

      @Override
      public final void onReceive(Context context, Intent intent) {
         // The connectivity broadcast is sticky; skipping the copy replayed at registration avoids
         // a stale event.
         if (!isInitialStickyBroadcast()) {
            NetworkMonitor.dispatchState(this.owner);
         }

      }
   }
}
