// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// Obfuscated name a_2: an SDK event handed to the project's app/events/ListenerNotifier.
package com.lormero.sdk;

public class a_2 {
}
