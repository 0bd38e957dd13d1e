/*
 * Holds the address selection layout's root ConstraintLayout and its search toolbar. Both inflate
 * overloads end in bind, which finds the toolbar under the root or throws with the missing id's
 * resource name.
 */
package address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class AddressSelectionFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiceToolbar searchView;

    private AddressSelectionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull HiceToolbar searchView) {
        this.rootView = rootView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root takes no layout params from one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached so that bind gets the layout's own root, and it is
        // added to the parent only when asked.
        View root = inflater.inflate(R.layout.address_selection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressSelectionFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out of this block while id still holds the view it was looking
        // for.
        missingId: {
            id = R.id.searchView;
            HiceToolbar searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            return new AddressSelectionFragmentBinding((ConstraintLayout) rootView, searchView);
        }
        // The message names that id's resource, so a layout lacking searchView is reported by
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
