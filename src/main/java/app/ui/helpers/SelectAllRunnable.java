/*
 * Installs one CopyDigitsActionCallback as both the insertion and the selection action-mode
 * callback of a text view. The callback is built from a string resource, the view and the
 * selectAll flag. The runnable then starts a floating action mode with it, passes it to the stored
 * callback and marks the view selected.
 */
package app.ui.helpers;

import android.view.ActionMode;
import android.widget.TextView;
import app.ui.CopyDigitsActionCallback;
import kotlin.jvm.functions.Function1;

public final class SelectAllRunnable implements Runnable {
    public final Function1 callback;
    public final boolean selectAll;
    public final TextView textView;

    public SelectAllRunnable(TextView textView, Function1 function1, boolean z) {
        this.textView = textView;
        this.callback = function1;
        this.selectAll = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextView textView = this.textView;
        CopyDigitsActionCallback copyDigitsActionCallback = new CopyDigitsActionCallback(textView.getResources().getString(2132017625), textView, this.selectAll);
        // Using one instance for both modes means later insertion or selection toolbars use the
        // same object that the consumer receives.
        textView.setCustomInsertionActionModeCallback(copyDigitsActionCallback);
        textView.setCustomSelectionActionModeCallback(copyDigitsActionCallback);
        // The callback is handed out only after the floating toolbar has started.
        textView.startActionMode(copyDigitsActionCallback, ActionMode.TYPE_FLOATING);
        this.callback.invoke(copyDigitsActionCallback);
        // Selection state is set last, after the action mode and the consumer call.
        textView.setSelected(true);
    }
}
