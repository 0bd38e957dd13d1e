/*
 * Binds the fragment_operation_details layout, whose only required child is the copyableItem
 * ItemForm. inflate builds the tree and hands it to bind, which looks up that child and pairs it
 * with the ConstraintLayout root.
 */
package databinding;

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

public final class FragmentOperationDetailsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemForm copyableItem;

    private FragmentOperationDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ItemForm copyableItem) {
        this.rootView = rootView;
        this.copyableItem = copyableItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOperationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOperationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added to parent only when attachToParent is true. A
        // null parent is allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_operation_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOperationDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // If copyableItem is absent, the break skips the constructor and the exception below
            // reports this ID's resource name. If the view has another class, the assignment
            // throws a ClassCastException instead.
            id = R.id.copyableItem;
            ItemForm copyableItem = ViewBindings.findChildViewById(rootView, id);
            if (copyableItem == null) {
                break missingId;
            }

            return new FragmentOperationDetailsBinding((ConstraintLayout) rootView, copyableItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
