// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// Obfuscated name H_2: the SDK's package-collection worker, a Handler. The project's
// qrscanner/ViewTask.kt updates its records when an app is installed or removed, and
// app/ui/listener/MultiRunnable.java hands it a list (k). Fields under the short names used:
//   a_6 context   b installed packages   c install/removal times   d package manager   h log tag
// The stand-in keeps these records in memory on this device; nothing is sent.
package com.lormero.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class H_2 extends Handler {

    /** Log tag. */
    public static final String h = "PackageCollector";

    /** Receives package broadcasts for the worker a. */
    public static class a {
        public final H_2 a;

        public a(H_2 worker) {
            this.a = worker;
        }
    }

    /** Installed packages: name to whether a launcher activity of it is disabled. */
    public static final class Packages {
        public final Map<String, Boolean> disabledLauncher = new ConcurrentHashMap<>();
        public final Map<String, Long> removed = new ConcurrentHashMap<>();

        public void a(PackageInfo info, PackageManager packageManager, boolean hasDisabledLauncher,
                Context context) {
            disabledLauncher.put(info.packageName, hasDisabledLauncher);
            removed.remove(info.packageName);
        }

        public void e(String packageName, long removedAt) {
            disabledLauncher.remove(packageName);
            removed.put(packageName, removedAt);
        }
    }

    /** Times packages were last installed or updated (d) and removed (c). */
    public static final class Times {
        public final Map<String, Long> updated = new ConcurrentHashMap<>();
        public final Map<String, Long> removed = new ConcurrentHashMap<>();

        public void d(long time, String packageName) {
            updated.put(packageName, time);
        }

        public void c(long time, String packageName) {
            removed.put(packageName, time);
        }
    }

    public final Context a_6;
    public final PackageManager d;
    public final Packages b = new Packages();
    public final Times c = new Times();
    public volatile boolean changed;
    public final List<Object> items = new ArrayList<>();

    public H_2(Looper looper, Context context) {
        super(looper);
        a_6 = context.getApplicationContext();
        d = a_6.getPackageManager();
    }

    /** Replaces the list the worker holds. */
    public synchronized void k(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    /** Marks the records as changed since the last report. */
    public void o() {
        changed = true;
    }
}
