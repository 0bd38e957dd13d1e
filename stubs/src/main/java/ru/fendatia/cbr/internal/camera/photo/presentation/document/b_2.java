// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the document photo screen (obfuscated name b_2). Only what the project's shared
// click and result dispatchers call (app/runnable/SwitchRunnable.kt,
// app/feature/navargs/FragmentClickListener.java). The SDK's screens never exist in this build, so
// these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.camera.photo.presentation.document;

public class b_2 extends androidx.fragment.app.Fragment {

    public static void bi(b_2 screen) {
    }

    public static void ci(b_2 screen, android.view.View view) {
    }
}
