// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): an electronic identification screen (obfuscated name a_2). Only what the project's
// shared click and result dispatchers call (app/ui/listener/ViewClickDispatcher.java,
// phonebook/ClickHandler.java, app/ui/action/ActionClickListener.java). The SDK's screens never
// exist in this build, so these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.presentation.screen.ekyc;

public class a_2 {

    public static void Xh(a_2 screen, android.view.View view) {
    }

    public static void Yh(a_2 screen, android.view.View view) {
    }

    public static void Zh(a_2 screen, android.view.View view) {
    }
}
