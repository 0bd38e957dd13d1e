package app.ui.helpers;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final In.a_2 action;

    public DialogCancelListener(In.a_2 function0) {
        this.action = function0;
    }

    /**
     * A null action is allowed and makes cancel a no-op.
     */
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        In.a_2 function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
