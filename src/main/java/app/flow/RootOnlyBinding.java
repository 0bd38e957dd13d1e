/*
 * Wraps a layout whose only bound view is its constraint-layout root, and can inflate that layout
 * itself.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.qualeto.android.R;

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

    /** Inflates the server error screen, whose layout is only its root. */
    public static RootOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards keeps root as the inflated view.
        // Inflating with true would return parent instead and break the cast below.
        View root = inflater.inflate(R.layout.fragment_server_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RootOnlyBinding((ConstraintLayout) root);
    }
}
