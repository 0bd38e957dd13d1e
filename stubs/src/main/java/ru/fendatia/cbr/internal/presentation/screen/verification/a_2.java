// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a verification screen (obfuscated name a_2). Only what the project's shared click
// and result dispatchers call (app/ui/listener/ViewClickDispatcher.java). The SDK's screens never
// exist in this build, so these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.presentation.screen.verification;

public class a_2 {

    public static void bi(a_2 screen, android.view.View view) {
    }
}
