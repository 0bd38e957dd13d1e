// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// Obfuscated name A_2: the handler the project registers for capabilities in j0_2.u. It does
// nothing in the stand-in.
package com.lormero.sdk;

public final class A_2 {
}
