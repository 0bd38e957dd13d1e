/*
 * Binds the common_item layout, whose only child of interest is a title text view. The inflate
 * overloads reach bind, which checks the root, finds the title, and builds the instance through
 * the private constructor. The private constructor means bind is the only way to obtain one.
 */
package app.binding.common;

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

public final class CommonItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView title;

    private CommonItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The two-argument form never attaches: the parent only supplies layout params.
     */
    @NonNull
    public static CommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static CommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps the inflated root as bind's input; attachToParent true
        // with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.common_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonItemBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView", before any lookup or cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        MaterialTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            // With a single required child, there is no shared id variable; the title id is
            // written directly into the error text.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        // Needs the layout root to be a ConstraintLayout, or the cast throws ClassCastException.
        return new CommonItemBinding((ConstraintLayout) rootView, title);
    }
}
