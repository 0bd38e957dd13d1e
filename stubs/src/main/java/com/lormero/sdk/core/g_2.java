// Stand-in for part of an outside anti-fraud SDK (package com.lormero.sdk; no registry serves it).
// Obfuscated name core.g_2: the SDK's logger under the short names the project uses. It writes
// through the project's core.SdkLogger, which keeps the records on this device:
//   c(tag, msg) error   d(tag, msg, e) error with exception   f(tag, msg) info
//   g(tag, msg) warning   h(tag, msg) verbose
// The field c is the SDK's sending handler; the stand-in sends nothing, so it stays null.
package com.lormero.sdk.core;

import android.os.Handler;

public final class g_2 {

    public static volatile Handler c;

    private g_2() {
    }

    public static void c(String tag, String message) {
        SdkLogger.logError(tag, message);
    }

    public static void d(String tag, String message, Exception e) {
        SdkLogger.logErrorWithException(tag, message, e);
    }

    public static void f(String tag, String message) {
        SdkLogger.logInfo(tag, message);
    }

    public static void g(String tag, String message) {
        SdkLogger.logWarn(tag, message);
    }

    public static void h(String tag, String message) {
        SdkLogger.logVerbose(tag, message);
    }
}
