// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a location screen (obfuscated name a_2). Only what the project's shared click and
// result dispatchers call (app/dispatch4/ClickDispatcher.java,
// app/ui/action/ActionClickListener.java, app/dispatch4/ClickHandler.kt,
// app/dispatch4/NavigationClickListener.kt, app/dispatch4/ActionClickListener.kt,
// app/internal/CallbackAdapter.kt). The SDK's screens never exist in this build, so these handlers
// are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.geo.presentation;

public class a_2 {

    public static void Xh(a_2 screen, android.view.View view) {
    }

    public static void Yh(a_2 screen, android.view.View view) {
    }

    public static void ci(a_2 screen, android.view.View view) {
    }

    public static void ei(a_2 screen, android.view.View view) {
    }

    public static void fi(a_2 screen, android.view.View view) {
    }

    public static void bi(a_2 screen, java.util.Map<?, ?> permissions) {
    }
}
