/*
 * View binding for the form_input layout with two text inputs, an error page view, a mask layout
 * and an input layout. inflate builds the layout and delegates to bind, which resolves each child
 * by ID in a fixed order and either builds the binding or throws for the first one absent; getRoot
 * returns the root ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.android.R;

import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

public final class FormInputBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final HiceTextInputEditText firstInput;
    public final HiceTextInputEditText secondInput;
    public final FailedToLoadPageView errorView;
    public final MaskTextInputLayout maskLayout;
    public final HiceTextInputLayout inputLayout;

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

    public static FormInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only lends layout parameters; it is added by hand below
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.form_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes this throw after the root may already have been added to parent.
        return bind(root);
    }

    public static FormInputBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to that lookup, so the error
        // message below names the exact missing view.
        missingId: {
            id = R.id.firstInput;
            // The found view is cast to the declared type, so a view of another class with this ID
            // throws ClassCastException rather than the missing-view error.
            HiceTextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }
            id = R.id.secondInput;
            HiceTextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }
            id = R.id.errorView;
            FailedToLoadPageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.maskLayout;
            MaskTextInputLayout maskLayout = ViewBindings.findChildViewById(rootView, id);
            if (maskLayout == null) {
                break missingId;
            }
            id = R.id.inputLayout;
            HiceTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            // Reached only when all five lookups succeed; rootView must also be a ConstraintLayout
            // or the cast throws.
            return new FormInputBinding((ConstraintLayout) rootView, firstInput, secondInput, errorView, maskLayout, inputLayout);
        }
        // Example: if errorView is absent, the first two lookups pass and id here is
        // R.id.errorView, whose resource name ends up in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
