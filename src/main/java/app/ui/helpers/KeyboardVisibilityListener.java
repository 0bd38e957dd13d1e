/*
 * On every global layout pass, compares the visible display frame with the root view's height to
 * judge whether the keyboard covers the window. It then runs the opened or the closed action, so
 * exactly one of the two runs per pass.
 */
package app.ui.helpers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import kotlin.jvm.functions.Function0;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Function0 onClosed;
    public final Function0 onOpened;
    public final View view;

    public KeyboardVisibilityListener(View view, Function0 function0, Function0 function02) {
        this.view = view;
        this.onOpened = function0;
        this.onClosed = function02;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        View view = this.view;
        view.getWindowVisibleDisplayFrame(rect);
        int height = view.getRootView().getHeight();
        // The threshold is 15% of the root height. With height 2000, a hidden strip over 300
        // pixels counts as open, and 300 or less as closed.
        if (height - rect.bottom > height * 0.15d) {
            this.onOpened.invoke();
        } else {
            this.onClosed.invoke();
        }
    }
}
