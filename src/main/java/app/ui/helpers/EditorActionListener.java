/*
 * Editor action listener whose kind picks the handling. Kind 0 treats the target as an action and
 * runs it only for IME action id 6 (EditorInfo.IME_ACTION_DONE). Other kinds pass the target,
 * view, action id and key event to a static method and return its result.
 */
package app.ui.helpers;

import android.view.KeyEvent;
import android.widget.TextView;
import kotlin.jvm.functions.Function0;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.target;
                // Returning true marks the event consumed. Any other id returns false, so default
                // handling runs. Example: IME_ACTION_NEXT (5) gives false and the action is not
                // invoked.
                boolean z = i == 6;
                if (z) {
                    function0.invoke();
                    return true;
                }
                return z;
            default:
                // For these kinds the target must be of that helper's type, or the cast throws.
                return ru.fendatia.cbr.internal.core.presentation.screen.verification.a_2.Zh((ru.fendatia.cbr.internal.core.presentation.screen.verification.a_2) this.target,
                        textView, i, keyEvent);
        }
    }
}
