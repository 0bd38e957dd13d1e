// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the verification steps screen. Only what the project's shared click and result
// dispatchers call (app/dispatch4/ClickDispatcher2.java). The SDK's screens never exist in this
// build, so these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.core.presentation.screen.verification;

public class VerificationScreen extends androidx.fragment.app.Fragment {

    public static void handleClick(VerificationScreen screen, android.view.View view) {
    }
}
