/*
 * Runs an optional action when a dialog is dismissed; with a null action, dismissal does nothing,
 * and the dialog argument is never read.
 */
package app.ui.helpers;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Function0 action;

    public DialogDismissListener(Function0 function0) {
        this.action = function0;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        Function0 function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
