// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the video camera screen (obfuscated name a_2). Only what the project's shared click
// and result dispatchers call (app/dispatch/CallbackAdapter.kt,
// com/qualeto/android/feature/common/otp/ui/fragment/DialogClickAction.java,
// com/qualeto/android/feature/payment/budget/ui/fragment/budget/details/DocumentDateCancelListener.kt).
// The SDK's screens never exist in this build, so these handlers are never reached with a real
// screen and do nothing.
package ru.fendatia.cbr.internal.camera.video.presentation;

public class a_2 extends androidx.fragment.app.Fragment {

    public static void Yh(a_2 screen, java.util.Map<String, Boolean> permissions) {
    }

    public static void Xh(a_2 screen, android.content.DialogInterface dialog, int which) {
    }

    public static void ai(a_2 screen, android.content.DialogInterface dialog) {
    }
}
