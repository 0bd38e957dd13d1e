package app.ui.helpers;

import android.view.MotionEvent;
import android.view.View;

import java.util.WeakHashMap;

public final class TouchPassthroughListener implements View.OnTouchListener {
    public final View view;

    public TouchPassthroughListener(View view) {
        this.view = view;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // Nothing happens when the view has no insets or the keyboard (inset type 8) is hidden. Up
        // clicks and move hides the keyboard. The method always returns false, so the view still
        // handles the touch.
        View view = this.view;
        androidx.core.view.WindowInsetsCompat insets = androidx.core.view.ViewCompat.getRootWindowInsets(view);
        if (insets != null && insets.isVisible(8)) {
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    ViewHelper.hideKeyboard(1, view, true);
                }
            } else {
                v.performClick();
            }
        }
        return false;
    }
}
