/*
 * Binds the service_row layout, whose only required child is the ItemForm with id cell. inflate
 * creates the tree and passes it to bind, which wraps the root and that cell or throws when the
 * cell is missing.
 */
package servicebindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.item.ItemForm;

public final class ServiceRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemForm cell;

    /**
     * Private, so every instance comes from bind with a cell already checked for null.
     */
    private ServiceRowBinding(@NonNull ConstraintLayout rootView, @NonNull ItemForm cell) {
        this.rootView = rootView;
        this.cell = cell;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate returns the row's own root; it joins parent only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.service_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceRowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.cell;
            ItemForm cell = ViewBindings.findChildViewById(rootView, id);
            if (cell == null) {
                break missingId;
            }

            // Casting the root ties bind to layouts whose top view is a ConstraintLayout; any
            // other root throws ClassCastException.
            return new ServiceRowBinding((ConstraintLayout) rootView, cell);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
