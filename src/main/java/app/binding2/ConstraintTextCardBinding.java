/*
 * Holds a ConstraintLayout root and a MaterialTextView title that the caller supplies, and does no
 * inflation of its own. getRoot returns the layout and never the title.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ConstraintTextCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView title;

    public ConstraintTextCardBinding(ConstraintLayout root, MaterialTextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
