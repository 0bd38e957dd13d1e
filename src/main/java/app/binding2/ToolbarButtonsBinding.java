/*
 * Binds a ConstraintLayout root holding a toolbar, a submit button and a link button, all passed
 * in by the caller. getRoot returns the layout.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;

public final class ToolbarButtonsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PrimaryButton submitButton;
    public final TextButton linkButton;
    public final HiceToolbar toolbar;

    /**
     * The constructor takes toolbar second, ahead of the two buttons, although the fields list it
     * last. All four types differ, so arguments given in the wrong order fail to compile.
     */
    public ToolbarButtonsBinding(ConstraintLayout root, HiceToolbar toolbar, PrimaryButton submitButton, TextButton linkButton) {
        this.root = root;
        this.submitButton = submitButton;
        this.linkButton = linkButton;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
