/*
 * Binds a two-line row: a ConstraintLayout root with a primary and a secondary MaterialTextView,
 * exposed so callers set both lines without a lookup.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class TwoLineBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView primary;
    public final MaterialTextView secondary;

    public TwoLineBinding(ConstraintLayout root, MaterialTextView primary, MaterialTextView secondary) {
        this.root = root;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Returns the container holding both lines.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
