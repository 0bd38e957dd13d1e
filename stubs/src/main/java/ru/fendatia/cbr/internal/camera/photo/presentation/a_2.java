// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a photo camera screen (obfuscated name a_2). Only what the project's shared click
// and result dispatchers call (app/listeners/SwitchClickListener.java,
// app/feature/navargs/SwitchClickListener.java). The SDK's screens never exist in this build, so
// these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.camera.photo.presentation;

public class a_2 {

    public static void Wh(a_2 screen, android.view.View view) {
    }

    public static void Xh(a_2 screen, b_2.b_3 item, android.view.View view) {
    }
}
