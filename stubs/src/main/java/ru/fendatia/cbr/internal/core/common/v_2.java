// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a click helper (obfuscated name v_2). Only what the project's shared click and
// result dispatchers call (ui/click/ClickRouter.java). The SDK's screens never exist in this
// build, so these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.core.common;

public class v_2 {

    public static void b(kotlin.jvm.functions.Function0 listener, android.view.View view) {
    }
}
