/*
 * Dialog click listener whose kind picks the behavior. Kind 0 runs the optional action and ignores
 * which button was pressed. Every other kind passes the action, the dialog and the button index to
 * a static helper.
 */
package app.ui.helpers;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Function0 action;
    public final int kind;

    public DialogClickListener(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                // Here the action is forwarded even when null, so any null handling rests with the
                // helper.
                ru.fendatia.cbr.internal.core.android.a_2.b(this.action, dialogInterface, i);
                return;
        }
    }
}
