// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a selfie preview screen (obfuscated name a_2). Only what the project's shared click
// and result dispatchers call (app/dispatch4/ClickHandler.kt,
// app/dispatch4/ActionClickListener.kt). The SDK's screens never exist in this build, so these
// handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.presentation.screen.preview.selfie;

public class a_2 {

    public static void Zh(a_2 screen, android.view.View view) {
    }

    public static void bi(a_2 screen, android.view.View view) {
    }
}
