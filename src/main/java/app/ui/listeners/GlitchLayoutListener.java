/*
 * Global layout listener that keeps a reference to a GlitchTextView; its onGlobalLayout body is
 * empty, so layout passes trigger nothing.
 */
package app.ui.listeners;

import android.view.ViewTreeObserver;

import com.qualeto.core.ui.widget.GlitchTextView;

public final class GlitchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GlitchTextView textView;

    public GlitchLayoutListener(GlitchTextView glitchTextView) {
        this.textView = glitchTextView;
    }

    @Override
    public final void onGlobalLayout() {
    }
}
