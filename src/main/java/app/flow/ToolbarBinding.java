/*
 * Holds a screen's root, toolbar, primary button and a separate content layout, all built before
 * construction. getRoot returns root, and content is whatever layout the caller passes, unchecked
 * against root.
 */
package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class ToolbarBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final PrimaryButton button;
    public final ConstraintLayout content;
    public final HiceToolbar toolbar;

    public ToolbarBinding(
            ConstraintLayout root,
            PrimaryButton button,
            ConstraintLayout content,
            HiceToolbar toolbar
    ) {
        this.root = root;
        this.button = button;
        this.content = content;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
