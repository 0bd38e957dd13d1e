// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the electronic identification screen. Only what the project's shared click and
// result dispatchers call (app/callbacks/ClickHandler.java). The SDK's screens never exist in this
// build, so these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.presentation.screen.ekyc;

public class EkycScreen extends androidx.fragment.app.Fragment {

    public static void handleClick(EkycScreen screen, android.view.View view) {
    }
}
