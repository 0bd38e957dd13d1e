package app.ui.helpers;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final In.a_2 action;
    public final int kind;

    public DialogClickListener(int i, In.a_2 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 tolerates a null action. Other kinds forward the action, the dialog and the
        // button index unchanged.
        switch (this.kind) {
            case 0:
                In.a_2 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                ru.fendatia.cbr.internal.core.android.a_2.b(this.action, dialogInterface, i);
                return;
        }
    }
}
