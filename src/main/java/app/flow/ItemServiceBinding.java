/*
 * Binds the item_service row: a root ConstraintLayout and one required ServiceItemView. bind finds
 * the service item by a literal id and returns a holder whose layout field is the root itself. If
 * the service item is absent, it throws NullPointerException naming that id.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.item.ServiceItemView;

public final class ItemServiceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as the root, not to a separate child.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ServiceItemView serviceItemView;

    /**
     * Public, so a holder can be built from views found elsewhere, and layout need not equal the
     * root on that path.
     */
    public ItemServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull ServiceItemView serviceItemView) {
        this.rootView = rootView;
        this.layout = layout;
        this.serviceItemView = serviceItemView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies only layout params; attaching is manual so that bind gets the row
        // root.
        View root = inflater.inflate(R.layout.item_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemServiceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The service item is the only view searched, so the throw below always names this id.
            id = 2131363638;
            ServiceItemView serviceItemView = ViewBindings.findChildViewById(rootView, id);
            if (serviceItemView == null) {
                break missingId;
            }

            // The root is passed for both rootView and layout, so getRoot() and layout return the
            // same view when the holder comes from bind.
            return new ItemServiceBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, serviceItemView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
