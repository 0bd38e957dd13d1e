// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the identity document preview screen (obfuscated name a_2). Only what the project's
// shared click and result dispatchers call (app/dispatch4/DispatchCallback.java). The SDK's
// screens never exist in this build, so these handlers are never reached with a real screen and do
// nothing.
package ru.fendatia.cbr.internal.presentation.screen.preview.photo.identity;

public class a_2 {

    public static void gi(a_2 screen, String requestKey, android.os.Bundle result) {
    }
}
