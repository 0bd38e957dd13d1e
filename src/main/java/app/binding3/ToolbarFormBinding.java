package app.binding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a form with a toolbar, one input layout and two edit texts. Fields are set once
 * by the constructor.
 */
public final class ToolbarFormBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final SecondaryButton secondaryButton;

    public final ButtonBar buttonBar;

    public final HiceTextInputEditText editText1;

    public final HiceTextInputEditText editText2;

    public final HiceTextInputLayout inputLayout;

    public final HiceToolbar toolbar;

    /**
     * editText1 and editText2 share a type, so their argument order alone decides which view each
     * field refers to.
     */
    public ToolbarFormBinding(ConstraintLayout constraintLayout, SecondaryButton secondaryButton, ButtonBar buttonBar, HiceTextInputEditText hiceTextInputEditText, HiceTextInputEditText hiceTextInputEditText2, HiceTextInputLayout hiceTextInputLayout, HiceToolbar hiceToolbar) {
        this.root = constraintLayout;
        this.secondaryButton = secondaryButton;
        this.buttonBar = buttonBar;
        this.editText1 = hiceTextInputEditText;
        this.editText2 = hiceTextInputEditText2;
        this.inputLayout = hiceTextInputLayout;
        this.toolbar = hiceToolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
