/*
 * Binds a row layout that holds an ExtendedItemForm and a plain secondary View under a
 * ConstraintLayout root. inflate creates the view, and bind looks up the two children by id in a
 * fixed order before constructing the holder. The constructor is private, so a holder exists only
 * after both lookups succeed.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.item.ExtendedItemForm;

public final class RowItemTextHslBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExtendedItemForm itemForm;

    @NonNull
    public final View secondaryView;

    private RowItemTextHslBinding(@NonNull ConstraintLayout rootView, @NonNull ExtendedItemForm itemForm, @NonNull View secondaryView) {
        this.rootView = rootView;
        this.itemForm = itemForm;
        this.secondaryView = secondaryView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowItemTextHslBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowItemTextHslBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true, parent must not be null, because addView is then called on it.
        View root = inflater.inflate(R.layout.row_item_text_hsl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowItemTextHslBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.itemForm;
            // findChildViewById returns the view typed by this assignment. A view with this id
            // that is not an ExtendedItemForm therefore throws ClassCastException here rather than
            // counting as missing.
            ExtendedItemForm itemForm = ViewBindings.findChildViewById(rootView, id);
            if (itemForm == null) {
                break missingId;
            }

            // Reached only when itemForm was found. If both children are absent, the exception
            // names itemForm because it is checked first.
            id = R.id.secondaryView;
            View secondaryView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryView == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a ConstraintLayout.
            return new RowItemTextHslBinding((ConstraintLayout) rootView, itemForm, secondaryView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
