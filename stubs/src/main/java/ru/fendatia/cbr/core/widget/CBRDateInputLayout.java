// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a date input field. Only what the project's shared click and result dispatchers call
// (click/ViewClickListener.java). The SDK's screens never exist in this build, so these handlers
// are never reached with a real screen and do nothing.
package ru.fendatia.cbr.core.widget;

public class CBRDateInputLayout {

    public static void d(CBRDateInputLayout layout, android.view.View view) {
    }
}
