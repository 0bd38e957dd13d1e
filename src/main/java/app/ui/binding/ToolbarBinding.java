/*
 * View binding holding a ConstraintLayout root, a primary button and a toolbar widget, with
 * getRoot returning the root layout; constructor arguments are root, button, then toolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {

    public final PrimaryButton button;

    public final ConstraintLayout root;

    public final HiceToolbar toolbar;

    public ToolbarBinding(ConstraintLayout rootView, PrimaryButton button,
                           HiceToolbar toolbar) {
        this.root = rootView;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
