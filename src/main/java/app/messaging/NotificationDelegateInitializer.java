/*
 * Decides whether notification delegation should be on from a boolean in the app's manifest
 * meta-data and, on Android Q and later, applies it by running NotificationDelegateRunnable
 * synchronously on the calling thread. A preference flag, which that runnable sets after its uid
 * check, makes later calls return at once.
 */
package app.messaging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

public final class NotificationDelegateInitializer {
    public static void initNotificationDelegate(Context context) {
        boolean delegationEnabled;
        if (MessagingPreferences.getPreferences(context).getBoolean("proxy_notification_initialized", false)) {
            return;
        }
        try {
            Context applicationContext = context.getApplicationContext();
            PackageManager packageManager = applicationContext.getPackageManager();
            if (packageManager == null) {
                delegationEnabled = true;
            } else {
                // Delegation defaults to enabled: only an explicit boolean under the meta-data key
                // can turn it off, and a missing package manager, application info, meta-data
                // bundle or key, or a NameNotFoundException, each leaves it true.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
                if (applicationInfo == null) {
                    delegationEnabled = true;
                } else {
                    BaseBundle metaData = applicationInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                        delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                    } else {
                        delegationEnabled = true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            delegationEnabled = true;
        }
        // The notification delegate calls exist only from Q on; below it nothing is changed, and
        // this method never writes the flag itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            com.google.android.gms.tasks.TaskCompletionSource completionSource = new com.google.android.gms.tasks.TaskCompletionSource<>();
            new NotificationDelegateRunnable(context, delegationEnabled, completionSource).run();
            return;
        }
        com.google.android.gms.tasks.Tasks.forResult(null);
    }
}
