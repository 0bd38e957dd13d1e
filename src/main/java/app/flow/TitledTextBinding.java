/*
 * Stores a constraint-layout root and a single text view. getRoot hands back the root, and the
 * text field is the only handle on the text view.
 */
package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class TitledTextBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView text;

    public TitledTextBinding(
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
