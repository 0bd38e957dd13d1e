// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the selfie preview screen. Only what the project's shared click and result
// dispatchers call (app/dispatch4/CallbackDispatcher2.kt). The SDK's screens never exist in this
// build, so these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.presentation.screen.preview.selfie;

public class SelfiePreviewScreen extends androidx.fragment.app.Fragment {

    public static void handleFragmentResult(SelfiePreviewScreen screen, String requestKey, android.os.Bundle result) {
    }
}
