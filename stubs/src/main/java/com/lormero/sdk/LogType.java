// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// The kinds of record the SDK's logger (core.SdkLogger in the project) writes.
package com.lormero.sdk;

public enum LogType { ERROR, WARN, INFO, VERBOSE }
