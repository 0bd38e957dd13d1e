/*
 * Binds the sign_payments layout and exposes its anchorView child, typed only as View. bind finds
 * that child under the root and either returns the binding or throws, so code using anchorView can
 * rely on it being present.
 */
package signature;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;

public final class SignPaymentsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View anchorView;

    /**
     * Private; only bind builds instances, after checking anchorView for null.
     */
    private SignPaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorView) {
        this.rootView = rootView;
        this.anchorView = anchorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and its layout parameters are not
        // built from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sign_payments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignPaymentsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.anchorView;
            View anchorView = ViewBindings.findChildViewById(rootView, id);
            if (anchorView == null) {
                break missingId;
            }

            return new SignPaymentsBinding((ConstraintLayout) rootView, anchorView);
        }
        // Reached only when anchorView is missing; getResourceName itself throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
