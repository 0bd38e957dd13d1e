/*
 * Binds a toolbar form layout. inflate creates the view tree and optionally adds it to the parent.
 * bind resolves six required children by ID into typed fields and throws a NullPointerException
 * that names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.android.R;

public final class ToolbarFormBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final SecondaryButton secondaryButton;

    public final ButtonBar buttonBar;

    /**
     * editText1 and editText2 share a type, so their order in ids and in the constructor call
     * decides which field gets which view.
     */
    public final HiceTextInputEditText editText1;

    public final HiceTextInputEditText editText2;

    public final HiceTextInputLayout inputLayout;

    public final HiceToolbar toolbar;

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

    public static ToolbarFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the layout itself, so bind never sees the
        // parent; parent only supplies layout parameters and, when attachToParent is true, must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.toolbar_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarFormBinding bind(View rootView) {
        // Position i in this array is position i in views and in the casts below; with buttonBar
        // at index 1, a missing R.id.buttonBar fails on the second pass of the loop.
        int[] ids = {R.id.secondaryButton, R.id.buttonBar, R.id.editText1, R.id.editText2, R.id.inputLayout, R.id.toolbar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // rootView itself becomes the ConstraintLayout root.
        return new ToolbarFormBinding((ConstraintLayout) rootView, (SecondaryButton) views[0], (ButtonBar) views[1],
                (HiceTextInputEditText) views[2], (HiceTextInputEditText) views[3], (HiceTextInputLayout) views[4], (HiceToolbar) views[5]);
    }
}
