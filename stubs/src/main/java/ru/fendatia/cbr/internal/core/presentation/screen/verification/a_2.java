// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a verification screen (obfuscated name a_2). Only what the project's shared click
// and result dispatchers call (app/dispatch4/ActionClickListener.kt,
// app/ui/clicks/ClickRouter.kt, app/ui/helpers/EditorActionListener.java,
// app/click/ClickDispatcher.java). The SDK's screens never exist in this build, so these handlers
// are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.core.presentation.screen.verification;

public class a_2 {

    public static void Wh(a_2 screen, android.view.View view) {
    }

    public static void Xh(a_2 screen, android.view.View view) {
    }

    public static boolean Zh(a_2 screen, android.widget.TextView textView, int actionId, android.view.KeyEvent event) {
        return false;
    }

    public static void ai(a_2 screen, CBRVerificationStepViewModel.e_2.c_2 step, android.view.View view) {
    }
}
