// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// Obfuscated name g_2: a receiver of SDK events, registered in j0_2.i with the Handler to tell it on.
package com.lormero.sdk;

public interface g_2 {
}
