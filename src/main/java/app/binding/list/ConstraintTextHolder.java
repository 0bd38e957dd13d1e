/*
 * Groups a ConstraintLayout root with two plain views and a text view. The int passed last is kept
 * as kind, yet getRoot returns layout for every kind value, case 0 and default alike.
 */
package app.binding.list;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextHolder implements ViewBinding {
    /**
     * Set from the constructor's final argument and read only by getRoot's switch.
     */
    public final int kind;
    public final ConstraintLayout layout;
    public final View firstView;
    public final View secondView;
    public final MaterialTextView textView;

    public ConstraintTextHolder(ConstraintLayout layout, View firstView, View secondView, MaterialTextView textView, int i) {
        this.kind = i;
        this.layout = layout;
        this.firstView = firstView;
        this.secondView = secondView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }
}
