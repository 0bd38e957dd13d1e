// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// Obfuscated name Q_2: the properties the project hands to the SDK (MobileSdk.d), e.g. a login
// hash. The stand-in keeps them in memory on this device; nothing is sent.
package com.lormero.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Q_2 {

    /** Log tag. */
    public static final String f = "SdkProperties";

    private final Map<String, String> values = new ConcurrentHashMap<>();

    /** Stores value under key; a null value removes the key. */
    public void a(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
