/*
 * Wraps the item_operations_page layout, whose root is an OperationGridView, and binds none of its
 * children. inflate creates the view, and bind null-checks and casts it, so getRoot returns it
 * typed as OperationGridView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.qualeto.android.payments.ui.widget.OperationGridView;
import androidx.viewbinding.ViewBinding;
import com.qualeto.android.R;

public final class ItemOperationsPageBinding implements ViewBinding {

    @NonNull
    private final OperationGridView rootView;

    private ItemOperationsPageBinding(@NonNull OperationGridView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public OperationGridView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOperationsPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOperationsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, gives the root its layout params; attaching is done below by
        // addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_operations_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOperationsPageBinding bind(@NonNull View rootView) {
        // Checks explicitly because the annotation does not prevent a null at run time; the
        // exception carries the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view is not an OperationGridView.
        return new ItemOperationsPageBinding((OperationGridView) rootView);
    }
}
