/*
 * Once the watched task succeeds, writes the retention flag chosen at construction to the
 * messaging preferences under proxy_retention; the task's result plays no part, and on failure
 * nothing is written.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProxyRetentionListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final boolean retentionEnabled;
    public final Context context;

    public ProxyRetentionListener(Context context, boolean retentionEnabled) {
        this.context = context;
        this.retentionEnabled = retentionEnabled;
    }

    @Override
    public final void onSuccess(Object result) {
        Void unusedValue = (Void) result;
        SharedPreferences.Editor editor = MessagingPreferences.getPreferences(this.context).edit();
        editor.putBoolean("proxy_retention", this.retentionEnabled);
        editor.apply();
    }
}
