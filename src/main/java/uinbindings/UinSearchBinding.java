/*
 * Binds the uin_search layout. inflate creates the tree under a ConstraintLayout root, and bind
 * finds its single child, the clear button, by id. When the button is absent, bind throws a
 * NullPointerException naming that id.
 */
package uinbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class UinSearchBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton clearButton;

    private UinSearchBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton clearButton) {
        this.rootView = rootView;
        this.clearButton = clearButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UinSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UinSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached, so the returned view is the layout root. Attaching happens
        // below only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.uin_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UinSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break skips the return and reaches the error path with id still set to the failed
        // lookup.
        missingId: {
            id = R.id.clearButton;
            PrimaryButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new UinSearchBinding((ConstraintLayout) rootView, clearButton);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
