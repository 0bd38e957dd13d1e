// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// The SDK's entry point as the project uses it: MobileSdk.b(context) gives the instance, a(c)
// turns a capability on, e(id) sets the session id, f(id) marks a new login event, c() starts it,
// d holds the properties. The stand-in only keeps these settings in memory: it collects nothing
// and sends nothing.
package com.lormero.sdk;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MobileSdk {

    /** Log tag. */
    public static final String h = "MobileSdk";

    public enum Capability {
        PackageCollectionCapability,
        GlobalIdentificationCapability,
        ActivityCollectionCapability,
        CloudIdentificationCapability
    }

    /** The SDK's backup agent; its executor is a. */
    public static class BackupAgentHelper extends android.app.backup.BackupAgentHelper {
        public static final ExecutorService a = Executors.newSingleThreadExecutor();
    }

    private static MobileSdk instance;

    public final Q_2 d = new Q_2();

    private final Context context;
    private final Set<Capability> capabilities = EnumSet.noneOf(Capability.class);
    private volatile String sessionId;
    private volatile String eventId;
    private volatile boolean started;

    private MobileSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MobileSdk b(Context context) {
        if (instance == null) {
            instance = new MobileSdk(context);
        }
        return instance;
    }

    public synchronized void a(Capability capability) {
        capabilities.add(capability);
    }

    public void e(String sessionId) {
        this.sessionId = sessionId;
    }

    public void f(String eventId) {
        this.eventId = eventId;
    }

    public void c() {
        started = true;
    }
}
