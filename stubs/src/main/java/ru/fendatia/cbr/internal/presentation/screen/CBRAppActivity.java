// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the SDK activity. Only what the project's shared click and result dispatchers call
// (phonebook/MultiCallback.java). The SDK's screens never exist in this build, so these handlers
// are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.presentation.screen;

public class CBRAppActivity extends android.app.Activity {

    public static void Uh(CBRAppActivity activity, String requestKey, android.os.Bundle result) {
    }
}
