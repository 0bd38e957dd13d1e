// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// Obfuscated name X_2: holds a configuration value (g) the project's StringDecoder reads; the
// stand-in has none.
package com.lormero.sdk;

public final class X_2 {

    public static volatile String g;

    private X_2() {
    }
}
