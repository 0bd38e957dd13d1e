// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a list item holder (obfuscated name a_2). Only what the project's shared click and
// result dispatchers call (app/feature/navargs/SwitchClickListener.java). The SDK's screens never
// exist in this build, so these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.core.presentation.base.adapter.holders;

public class a_2 {

    public static void b(a_2 holder, ru.fendatia.cbr.internal.core.presentation.base.adapter.c_2 item, android.view.View view) {
    }
}
