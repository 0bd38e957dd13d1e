/*
 * Wraps a constraint layout and its message text view, made either directly or through inflate,
 * which builds the view tree from the small snackbar layout and looks up the text view by its id.
 * Callers set text through textView and hand getRoot to whatever hosts the view.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

/**
 * Binds a constraint layout holding one text view.
 */
public final class ConstraintTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView textView;

    public ConstraintTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialTextView materialTextView) {
        this.rootView = constraintLayout;
        this.textView = materialTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /** The small snackbar's content (FragmentUtils.showSnackbar). */
    @NonNull
    public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the parent still supplies layout params; attaching, when
        // asked for, is done by hand just below.
        View root = inflater.inflate(R.layout.small_snackbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The messageText child is required; when it is absent the layout is broken and a
        // NullPointerException naming the id's resource is thrown.
        MaterialTextView textView = ViewBindings.findChildViewById(root, R.id.messageText);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.messageText)));
        }
        // The cast assumes the layout's top view is a ConstraintLayout; any other root type fails
        // here with ClassCastException.
        return new ConstraintTextBinding((ConstraintLayout) root, textView);
    }
}
