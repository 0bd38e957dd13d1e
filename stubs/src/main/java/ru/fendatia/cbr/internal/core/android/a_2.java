// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a dialog button handler (obfuscated name a_2). Only what the project's shared click
// and result dispatchers call (app/ui/helpers/DialogClickListener.java). The SDK's screens never
// exist in this build, so these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.core.android;

public class a_2 {

    public static void b(kotlin.jvm.functions.Function0 action, android.content.DialogInterface dialog, int which) {
    }
}
