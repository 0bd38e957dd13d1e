/*
 * Holds an already-built constraint layout with no bound children; getRoot returns it.
 */
package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleRootBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;

    public SimpleRootBinding(
            ConstraintLayout root
    ) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
