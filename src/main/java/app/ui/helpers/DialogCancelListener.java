/*
 * Runs an optional action when a dialog is cancelled; with a null action, cancelling does nothing,
 * and the dialog argument is never read.
 */
package app.ui.helpers;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Function0 action;

    public DialogCancelListener(Function0 function0) {
        this.action = function0;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        Function0 function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
