/*
 * Applies the delegation choice to the NotificationManager, records in the messaging preferences
 * that this was done, and completes the task source on every path.
 */
package app.messaging;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

public final class NotificationDelegateRunnable implements Runnable {
    public final Context context;
    public final boolean delegationEnabled;
    public final com.google.android.gms.tasks.TaskCompletionSource completionSource;

    public NotificationDelegateRunnable(Context context, boolean delegationEnabled, com.google.android.gms.tasks.TaskCompletionSource completionSource) {
        this.context = context;
        this.delegationEnabled = delegationEnabled;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        Context context = this.context;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = this.completionSource;
        try {
            // Outside an incoming binder call getCallingUid returns this process's uid, so a
            // direct run passes; on a mismatch it logs and returns without writing the flag, and
            // the finally still completes the task.
            if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                return;
            }

            // The flag is stored before the manager is touched; apply updates memory at once and
            // disk later.
            SharedPreferences.Editor editor = MessagingPreferences.getPreferences(context).edit();
            editor.putBoolean("proxy_notification_initialized", true);
            editor.apply();

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

            // When disabled, the delegate is cleared only if it currently equals that package
            // string, so a delegate naming any other package is left alone.
            if (this.delegationEnabled) {
                notificationManager.setNotificationDelegate("com.google.android.gms");
            } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                notificationManager.setNotificationDelegate(null);
            }
        } finally {
            // trySetResult does not throw if the source is already complete.
            completionSource.trySetResult(null);
        }
    }
}
