/*
 * Runs an optional action on a dialog button click, whichever button index arrives; with a null
 * action the click does nothing.
 */
package app.ui.helpers;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

public final class DialogNegativeListener implements DialogInterface.OnClickListener {
    public final Function0 action;

    public DialogNegativeListener(Function0 function0) {
        this.action = function0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        Function0 function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
