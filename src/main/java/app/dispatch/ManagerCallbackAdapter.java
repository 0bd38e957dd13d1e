/*
 * Adapts a target object to consumer and connection-listener callbacks, and adds a log dispatcher;
 * each method casts target to its own type. The connection methods mirror ConfigCallbackAdapter
 * for the primary side. Under the CompoundConnection lock they merge the connection hint, store
 * the primary result or coordinate suspension through suspendPending, and then defer to
 * CompoundConnection. dispatchToLogger chooses a level object from a priority code and two flags,
 * then calls a method on it chosen by the number of arguments.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;

import action.ObjectAction;

import com.google.android.gms.measurement.internal.F0_2;
import com.google.android.gms.measurement.internal.O0_2;
import com.google.android.gms.measurement.internal.g0_2;
import com.google.android.gms.measurement.internal.i0_2;

import connection.CompoundConnection;
import connection.ConnectionListener;
import consumer.ObjectConsumer;
import defaults.DefaultInstance;
import devicequirks.DeviceQuirks;
import result.ConnectResult;

import java.util.List;
import java.util.concurrent.locks.Lock;

public final class ManagerCallbackAdapter implements ObjectConsumer, ConnectionListener {
    /**
     * Not final. The no-argument constructor leaves it null, so it must be assigned before any
     * callback runs.
     */
    public Object target;

    public ManagerCallbackAdapter() {
    }

    public ManagerCallbackAdapter(Object obj) {
        this.target = obj;
    }

    public ManagerCallbackAdapter(int kind) {
        // kind 2 stores a DefaultInstance. Every other value stores the SmallDisplaySizeQuirk that
        // c returns on DeviceQuirks.quirks, which may be null.
        switch (kind) {
            case 2:
                this.target = new DefaultInstance();
                return;
            default:
                this.target = (SmallDisplaySizeQuirk) DeviceQuirks.quirks.c(SmallDisplaySizeQuirk.class);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        ((ObjectAction) this.target).invoke(obj);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        CompoundConnection connection = (CompoundConnection) this.target;
        connection.lock.lock();
        try {
            Bundle bundle2 = connection.connectionHint;
            // The first hint is kept as given. Later non-null hints are merged into it with
            // putAll, and a null hint leaves the stored one unchanged.
            if (bundle2 == null) {
                connection.connectionHint = bundle;
            } else if (bundle != null) {
                bundle2.putAll(bundle);
            }
            connection.primaryResult = ConnectResult.SUCCESS;
            CompoundConnection.checkResults(connection);
        } finally {
            connection.lock.unlock();
        }
    }

    @Override
    public final void onSuspended(int cause) {
        CompoundConnection connection = (CompoundConnection) this.target;
        Lock lock = connection.lock;
        lock.lock();
        try {
            // Trace: with no suspension pending and a successful secondary side, this marks a
            // suspension pending and notifies only the primary listener. When the secondary side
            // then suspends, it sees the flag and reports the combined suspension. In every other
            // case, including a secondary side that has not finished or has failed, the flag is
            // cleared and the suspension is reported at once.
            if (!connection.suspendPending) {
                ConnectResult secondaryResult = connection.secondaryResult;
                if (secondaryResult != null && secondaryResult.isSuccess()) {
                    connection.suspendPending = true;
                    connection.primarySuspendListener.onConnectionSuspended(cause);
                    return;
                }
            }
            connection.suspendPending = false;
            CompoundConnection.notifySuspended(connection, cause);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onFailed(ConnectResult result) {
        CompoundConnection connection = (CompoundConnection) this.target;
        connection.lock.lock();
        try {
            // The failure is stored as the primary result, and checkResults decides using whatever
            // secondaryResult currently holds.
            connection.primaryResult = result;
            CompoundConnection.checkResults(connection);
        } finally {
            connection.lock.unlock();
        }
    }

    // Picks the log level from the priority and flags, then logs with as many arguments as given.
    public final void dispatchToLogger(int i, String str, List list, boolean primaryFlag, boolean secondaryFlag) {
        // target must be an F0_2 whose field a is an O0_2. That O0_2's f field supplies the level
        // objects, and O0_2.l is called on it before each field read.
        F0_2 measurement = (F0_2) this.target;
        i0_2 logs;
        g0_2 level;
        // Example: i = 2 with primaryFlag false and secondaryFlag true takes logs.f. Codes 1 and 4
        // ignore both flags. Any code other than 1, 2, 4 or 5, such as 3, uses logs.l.
        switch (i) {
            case 1:
                logs = ((O0_2) measurement.a).f;
                O0_2.l(logs);
                level = logs.m;
                break;
            case 2:
                if (primaryFlag) {
                    logs = ((O0_2) measurement.a).f;
                    O0_2.l(logs);
                    level = logs.g;
                } else if (!secondaryFlag) {
                    logs = ((O0_2) measurement.a).f;
                    O0_2.l(logs);
                    level = logs.h;
                } else {
                    logs = ((O0_2) measurement.a).f;
                    O0_2.l(logs);
                    level = logs.f;
                }
                break;
            case 4:
                logs = ((O0_2) measurement.a).f;
                O0_2.l(logs);
                level = logs.n;
                break;
            case 5:
                if (primaryFlag) {
                    logs = ((O0_2) measurement.a).f;
                    O0_2.l(logs);
                    level = logs.j;
                } else if (!secondaryFlag) {
                    logs = ((O0_2) measurement.a).f;
                    O0_2.l(logs);
                    level = logs.k;
                } else {
                    logs = ((O0_2) measurement.a).f;
                    O0_2.l(logs);
                    level = logs.i;
                }
                break;
            default:
                logs = ((O0_2) measurement.a).f;
                O0_2.l(logs);
                level = logs.l;
                break;
        }
        // Sizes 1 to 3 pass the list elements in order together with str. Any other size,
        // including 0 or 4, calls a with str alone, so those elements are not passed.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    level.a(str);
                    return;
                } else {
                    level.d(str, list.get(0), list.get(1), list.get(2));
                    return;
                }
            }
            level.c(list.get(0), list.get(1), str);
            return;
        }
        level.b(list.get(0), str);
    }
}
