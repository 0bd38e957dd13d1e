// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the error screen (obfuscated name a_2). Only what the project's shared click and
// result dispatchers call (app/feature/navargs/FragmentClickListener.java). The SDK's screens
// never exist in this build, so these handlers are never reached with a real screen and do
// nothing.
package ru.fendatia.cbr.internal.presentation.screen.error;

public class a_2 extends androidx.fragment.app.Fragment {

    public static void Vh(a_2 screen, android.view.View view) {
    }
}
