/*
 * Runs a stored action. Then, if the text view is focused and its selection end is not 0, it posts
 * a SelectAllRunnable carrying the callback and the selectAll flag to the view's queue.
 */
package app.ui.helpers;

import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FocusSelectionRunner implements Function0 {
    public final Function0 action;
    public final TextView textView;
    public final Function1 callback;
    public final boolean selectAll;

    /**
     * The argument order differs from the field order: the view comes third and the flag last.
     */
    public FocusSelectionRunner(Function0 action, Function1 callback, TextView textView, boolean z) {
        this.action = action;
        this.textView = textView;
        this.callback = callback;
        this.selectAll = z;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        TextView textView = this.textView;
        if (textView.isFocused() && textView.getSelectionEnd() != 0) {
            textView.getSelectionEnd();
            // Posting defers the runnable to a later turn of the view's message queue, after the
            // action's effects and the current event.
            textView.post(new SelectAllRunnable(textView, this.callback, this.selectAll));
        }
        return Unit.INSTANCE;
    }
}
