// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a screen (obfuscated name d_2). Only what the project's shared click and result
// dispatchers call (app/dispatch4/CallbackAdapter.kt). The SDK's screens never exist in this
// build, so these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.presentation.screen;

public class d_2 {

    public static void Wh(d_2 screen, String requestKey, android.os.Bundle result) {
    }
}
