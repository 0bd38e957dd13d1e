// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a screen (obfuscated name b_2). Only what the project's shared click and result
// dispatchers call (click/ViewClickListener.java). The SDK's screens never exist in this build, so
// these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.core.presentation;

public class b_2 {

    public static void Vh(b_2 screen, android.view.View view) {
    }
}
