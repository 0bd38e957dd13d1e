/*
 * Binds the fragment_address_selection layout: the root ConstraintLayout and the required view
 * with ID searchField, which is held only as a plain View. Only bind calls the private
 * constructor, so every instance comes from a layout that has been checked. inflate creates the
 * tree from the layout, and bind then resolves searchField or throws.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;

public final class FragmentAddressSelectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View searchField;

    private FragmentAddressSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull View searchField) {
        this.rootView = rootView;
        this.searchField = searchField;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddressSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach set to false gives the root layout params that suit the
        // parent without adding it. The addView below adds it when asked.
        View root = inflater.inflate(R.layout.fragment_address_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddressSelectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A lookup that returns null breaks out of this block with id still naming that view.
        // Control then falls through to the NullPointerException, whose message carries the
        // resource name.
        missingId: {
            id = R.id.searchField;
            View searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            // This cast assumes the layout's root is a ConstraintLayout.
            return new FragmentAddressSelectionBinding((ConstraintLayout) rootView, searchField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
