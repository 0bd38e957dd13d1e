package app.ui.helpers;

import android.widget.TextView;

public final class FocusSelectionRunner implements In.a_2 {
    public final In.a_2 action;
    public final TextView textView;
    public final In.l_2 callback;
    public final boolean selectAll;

    public FocusSelectionRunner(In.a_2 action, In.l_2 callback, TextView textView, boolean z) {
        this.action = action;
        this.textView = textView;
        this.callback = callback;
        this.selectAll = z;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        TextView textView = this.textView;
        // The menu is shown only while the view has focus and a non-zero selection end. It is
        // posted, so it opens after the current event finishes.
        if (textView.isFocused() && textView.getSelectionEnd() != 0) {
            textView.getSelectionEnd();
            textView.post(new SelectAllRunnable(textView, this.callback, this.selectAll));
        }
        return tn.y_2.a;
    }
}
