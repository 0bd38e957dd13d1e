// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// Obfuscated name n_2: holds a value (F) the project's StringDecoder reads; the stand-in has none.
package com.lormero.sdk;

public final class n_2 {

    public static volatile String F;

    private n_2() {
    }
}
