package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Same shape as SimpleRootBinding: one ConstraintLayout root and nothing else.
 */
public final class RootOnlyBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;

    public RootOnlyBinding(
            ConstraintLayout root
    ) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
