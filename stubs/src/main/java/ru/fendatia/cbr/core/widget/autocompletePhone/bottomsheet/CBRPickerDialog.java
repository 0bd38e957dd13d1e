// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): a picker sheet (e.g. of phone country codes), with its items. Only what the
// project's shared click and result dispatchers call (app/listeners/SwitchClickListener.java,
// app/feature/navargs/SwitchClickListener.java). The SDK's screens never exist in this build, so
// these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.core.widget.autocompletePhone.bottomsheet;

public class CBRPickerDialog {

    public static class Item {
    }

    public static void Wh(CBRPickerDialog dialog, android.view.View view) {
    }

    public static void Xh(CBRPickerDialog dialog, Item item, android.view.View view) {
    }
}
