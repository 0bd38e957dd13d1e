/*
 * Binding whose whole layout is one text view; getRoot returns that same view.
 */
package app.flow;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

public final class OneTextBinding implements androidx.viewbinding.ViewBinding {

    public final MaterialTextView root;

    public OneTextBinding(
            MaterialTextView root
    ) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
