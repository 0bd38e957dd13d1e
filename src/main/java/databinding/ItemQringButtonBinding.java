/*
 * Wraps the item_qring_button layout, rooted in a ConstraintLayout, and exposes its title text
 * view. Both inflate overloads end in bind, which can also take an already inflated view and
 * refuses to build a binding whose title is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.qualeto.android.R;

public final class ItemQringButtonBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;

    private ItemQringButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull com.google.android.material.textview.MaterialTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQringButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQringButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent only lets the inflater build layout params; attaching is done by addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_qring_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQringButtonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        com.google.android.material.textview.MaterialTextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.title);
        // A missing title throws NullPointerException carrying the id's resource name.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ItemQringButtonBinding((ConstraintLayout) rootView, title);
    }
}
