// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// Obfuscated name v_2: a parameter collector of the SDK: c holds the values collected so far,
// a_6 the service the changes go to.
package com.lormero.sdk;

import com.lormero.sdk.core.b_2;

public final class v_2 {

    public final b_2 c = new b_2();

    public final MobileSdkService a_6;

    public v_2(MobileSdkService service) {
        a_6 = service;
    }
}
