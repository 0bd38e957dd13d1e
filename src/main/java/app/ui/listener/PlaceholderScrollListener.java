/*
 * Keeps a text input layout's placeholder aligned with its scrolling text by translating the
 * placeholder view against the horizontal scroll.
 */
package app.ui.listener;

import android.view.View;

import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

/**
 * Shifts the placeholder horizontally so it follows the scrolled text.
 */
public final class PlaceholderScrollListener implements View.OnScrollChangeListener {

    public final MaskTextInputLayout layout;

    public PlaceholderScrollListener(MaskTextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        int i5 = MaskTextInputLayout.DEFAULT_INDEX;
        View textView = this.layout.getPlaceholderTextView();
        if (textView != null) {
            // The new horizontal scroll offset is negated, so a scrollX of 40 gives translationX
            // -40.
            textView.setTranslationX(-(float) i);
        }
    }

}
