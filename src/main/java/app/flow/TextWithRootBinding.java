/*
 * Pairs a constraint-layout root with one text view. getRoot returns the root for attaching, and
 * callers reach the text view through the text field.
 */
package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class TextWithRootBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final MaterialTextView text;

    public TextWithRootBinding(
            ConstraintLayout root,
            MaterialTextView text
    ) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
