// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// The SDK's settings that the project's core.ParamMap and core.SdkLogger read: the log tag, the
// public key values are encrypted with, and per-field flags. The stand-in has no key, so nothing
// is ever encrypted for sending, and no field flags, so every field takes the default.
package com.lormero.sdk;

import java.security.interfaces.RSAPublicKey;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkConfig {

    public static volatile String logTag = "MobileSdk";

    public static volatile RSAPublicKey publicKey = null;

    public static final Map<String, Integer> fieldFlags = new ConcurrentHashMap<>();

    private SdkConfig() {
    }
}
