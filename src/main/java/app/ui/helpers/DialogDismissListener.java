package app.ui.helpers;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final In.a_2 action;

    public DialogDismissListener(In.a_2 function0) {
        this.action = function0;
    }

    /**
     * A null action is allowed and makes dismiss a no-op.
     */
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        In.a_2 function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
