package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

/**
 * Holds two text inputs, a mask layout, a plain input layout and an error view under a
 * ConstraintLayout root.
 */
public final class FormInputBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final HiceTextInputEditText firstInput;
    public final HiceTextInputEditText secondInput;
    public final FailedToLoadPageView errorView;
    public final MaskTextInputLayout maskLayout;
    public final HiceTextInputLayout inputLayout;

    /**
     * firstInput and secondInput share a type, so passing them in the wrong order compiles and
     * binds the wrong fields.
     */
    public FormInputBinding(ConstraintLayout root,
                             HiceTextInputEditText firstInput,
                             HiceTextInputEditText secondInput,
                             FailedToLoadPageView errorView,
                             MaskTextInputLayout maskLayout,
                             HiceTextInputLayout inputLayout) {
        this.root = root;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.errorView = errorView;
        this.maskLayout = maskLayout;
        this.inputLayout = inputLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
