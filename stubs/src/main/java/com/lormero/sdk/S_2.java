// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// Obfuscated name S_2: one module registered with MobileSdkService; b is told of service events
// (the project sends 4 when the network comes back and 8 when it is lost).
package com.lormero.sdk;

public final class S_2 {

    public interface Events {
        void a(int event);
    }

    public final Events b;

    public S_2(Events events) {
        b = events;
    }
}
