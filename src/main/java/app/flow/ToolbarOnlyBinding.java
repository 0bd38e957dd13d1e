/*
 * Pairs a constraint-layout root with a toolbar view. getRoot returns the root, and the toolbar
 * field is the caller's handle on the toolbar.
 */
package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeto.core.ui.widget.HiceToolbar;

public final class ToolbarOnlyBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final HiceToolbar toolbar;

    public ToolbarOnlyBinding(
            ConstraintLayout root,
            HiceToolbar toolbar
    ) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
