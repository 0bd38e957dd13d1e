/*
 * Pairs a ConstraintLayout root with a MaterialTextView title, both supplied by the caller.
 * getRoot hands back the layout, and the title is reached only through its field.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ConstraintTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView title;

    public ConstraintTextBinding(ConstraintLayout root, MaterialTextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
