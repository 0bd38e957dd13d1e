// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// Obfuscated name j0_2: the SDK's shared settings under the short names the project uses:
//   b customer id   c address the SDK would report to (the stand-in sends nothing)
//   f public key for the login (none here)   i event receivers and their handlers
//   u handlers per capability   x a looked-up method the project's StringDecoder caches
package com.lormero.sdk;

import android.os.Handler;

import java.lang.reflect.Method;
import java.net.URL;
import java.security.interfaces.RSAPublicKey;
import java.util.concurrent.ConcurrentHashMap;

public final class j0_2 {

    public static volatile String b;
    public static volatile URL c;
    public static volatile RSAPublicKey f;
    public static final ConcurrentHashMap<g_2, Handler> i = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<MobileSdk.Capability, Object> u = new ConcurrentHashMap<>();
    public static volatile Method x;

    private j0_2() {
    }
}
