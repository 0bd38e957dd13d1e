/*
 * Binds the fragment_fl_email layout, whose only required child is the emailInput
 * TextInputEditText. inflate builds the tree and hands its root to bind. bind either returns a
 * holder of the root and the input, or throws NullPointerException naming the missing id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.qualeto.android.R;

public final class FragmentFlEmailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText emailInput;

    /**
     * Private, so instances come only from bind, and every instance has passed the lookup.
     */
    private FragmentFlEmailBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText emailInput) {
        this.rootView = rootView;
        this.emailInput = emailInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens below so that the
        // returned view is the inflated root.
        View root = inflater.inflate(R.layout.fragment_fl_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlEmailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // There is only one required child, so the throw below can only name R.id.emailInput.
            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new FragmentFlEmailBinding((ConstraintLayout) rootView, emailInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
