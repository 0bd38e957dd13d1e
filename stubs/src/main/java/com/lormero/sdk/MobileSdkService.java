// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// The SDK's background service state the project reads: its log tag T, the registered modules i,
// its handler h (none in the stand-in), the lock m and the pending changed parameters Q.
package com.lormero.sdk;

import android.os.Handler;

import com.lormero.sdk.core.b_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MobileSdkService {

    /** Log tag. */
    public static final String T = "MobileSdkService";

    public final List<S_2> i = new CopyOnWriteArrayList<>();

    public volatile Handler h;

    public final Object m = new Object();

    public b_2 Q;
}
