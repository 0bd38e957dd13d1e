/*
 * Binds a single-label row: a ConstraintLayout root holding one MaterialTextView, which callers
 * set directly while the root is what gets attached.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class TextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView label;

    public TextBinding(ConstraintLayout root, MaterialTextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
