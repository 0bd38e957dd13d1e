package app.ui.helpers;

import android.content.DialogInterface;

public final class DialogNegativeListener implements DialogInterface.OnClickListener {
    public final In.a_2 action;

    public DialogNegativeListener(In.a_2 function0) {
        this.action = function0;
    }

    /**
     * A null action is allowed and makes the click a no-op.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        In.a_2 function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
