// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a date-and-time input field. Only what the project's shared click and result
// dispatchers call (app/ui/listener/ViewClickDispatcher.java,
// com/qualeto/android/feature/invoicing/ui/fragment/creation/create/InvoiceFocusChangeListener.java).
// The SDK's screens never exist in this build, so these handlers are never reached with a real
// screen and do nothing.
package ru.fendatia.cbr.core.widget;

public class CBRDateTimeInputLayout {

    public static void c(CBRDateTimeInputLayout layout, android.view.View view) {
    }

    public static void onFocusChanged(CBRDateTimeInputLayout layout, android.view.View view, boolean hasFocus) {
    }
}
