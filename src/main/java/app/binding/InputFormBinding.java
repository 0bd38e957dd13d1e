/*
 * Binds the input form layout. inflate creates the view tree, and bind looks up ten required
 * children by ID, checks that each one exists and casts it to its declared type before passing
 * them all to the constructor. getRoot returns the ConstraintLayout root. A missing ID stops
 * binding with a NullPointerException naming the resource, and a view of the wrong type throws
 * ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.android.R;

public final class InputFormBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final HiceTextInputEditText editText1;

    public final HiceTextInputEditText editText2;

    public final HiceTextInputEditText editText3;

    public final HiceTextInputEditText editText4;

    public final FailedToLoadPageView failedToLoadPageView;

    public final MaskTextInputLayout maskInputLayout1;

    public final MaskTextInputLayout maskInputLayout2;

    public final MaskTextInputLayout maskInputLayout3;

    public final HiceTextInputLayout inputLayout;

    public final ScrollView scrollView;

    public InputFormBinding(ConstraintLayout constraintLayout, HiceTextInputEditText hiceTextInputEditText, HiceTextInputEditText hiceTextInputEditText2, HiceTextInputEditText hiceTextInputEditText3, HiceTextInputEditText hiceTextInputEditText4, FailedToLoadPageView failedToLoadPageView, MaskTextInputLayout maskTextInputLayout, MaskTextInputLayout maskTextInputLayout2, MaskTextInputLayout maskTextInputLayout3, HiceTextInputLayout hiceTextInputLayout, ScrollView scrollView) {
        this.root = constraintLayout;
        this.editText1 = hiceTextInputEditText;
        this.editText2 = hiceTextInputEditText2;
        this.editText3 = hiceTextInputEditText3;
        this.editText4 = hiceTextInputEditText4;
        this.failedToLoadPageView = failedToLoadPageView;
        this.maskInputLayout1 = maskTextInputLayout;
        this.maskInputLayout2 = maskTextInputLayout2;
        this.maskInputLayout3 = maskTextInputLayout3;
        this.inputLayout = hiceTextInputLayout;
        this.scrollView = scrollView;
    }

    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout parameters, and it
        // returns the new layout itself rather than the parent, so bind always receives the layout
        // root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast directly to the type of the root
     * field.
     */
    public static InputFormBinding bind(View rootView) {
        // Each ID's index is the index of its view in views and of its cast below, so ids and the
        // constructor call must change together; for example index 4 is failedToLoadPageView,
        // which becomes the sixth constructor argument.
        int[] ids = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.failedToLoadPageView,
                R.id.maskInputLayout1, R.id.maskInputLayout2, R.id.maskInputLayout3, R.id.inputLayout, R.id.scrollView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches below rootView, and the first null ends binding. If
            // editText3 is missing, the exception is thrown at i = 2 and the two views found
            // before it are dropped.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the integer ID back into its resource name for the
                // message.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new InputFormBinding((ConstraintLayout) rootView, (HiceTextInputEditText) views[0],
                (HiceTextInputEditText) views[1], (HiceTextInputEditText) views[2], (HiceTextInputEditText) views[3],
                (FailedToLoadPageView) views[4], (MaskTextInputLayout) views[5], (MaskTextInputLayout) views[6],
                (MaskTextInputLayout) views[7], (HiceTextInputLayout) views[8], (ScrollView) views[9]);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
